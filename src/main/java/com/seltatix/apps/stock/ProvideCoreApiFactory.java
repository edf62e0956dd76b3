/*
 * Dagger factory for the reactive UserRepository. get() first resolves the AuthComponent provider,
 * then hands that component to createUserRepositoryRx. Nothing is cached here, so each get() calls
 * the module again, and a null result throws NullPointerException.
 */
package com.seltatix.apps.stock;

import com.seltatix.drabelio.core.api.rx.repository.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import auth.AuthComponent;

public final class ProvideCoreApiFactory implements Factory<UserRepository> {
    private final DrabeLioModule module;
    private final Provider<AuthComponent> authComponentProvider;

    public ProvideCoreApiFactory(DrabeLioModule module, Provider<AuthComponent> authComponentProvider) {
        this.module = module;
        this.authComponentProvider = authComponentProvider;
    }

    @Override
    public UserRepository get() {
        return provideCoreApi(this.module, this.authComponentProvider.get());
    }

    public static UserRepository provideCoreApi(DrabeLioModule instance, AuthComponent authComponent) {
        UserRepository provideCoreApi = instance.createUserRepositoryRx(authComponent);
        Preconditions.checkNotNull(provideCoreApi, "Cannot return null from a non-@Nullable @Provides method");
        return provideCoreApi;
    }
}
