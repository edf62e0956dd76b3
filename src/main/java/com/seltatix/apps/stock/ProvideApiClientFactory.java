/*
 * Dagger factory that supplies the ConnectivityMonitor binding from the user repository. get()
 * resolves the UserRepository provider, passes the repository to the module's
 * createUserRepository, and returns that same repository object, which must therefore be
 * assignable to ConnectivityMonitor.
 */
package com.seltatix.apps.stock;

import com.seltatix.drabelio.core.api.repository.ConnectivityMonitor;
import com.seltatix.drabelio.core.api.rx.repository.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideApiClientFactory implements Factory<ConnectivityMonitor> {
    private final DrabeLioModule module;
    private final Provider<UserRepository> userRepositoryProvider;

    public ProvideApiClientFactory(DrabeLioModule module, Provider<UserRepository> userRepositoryProvider) {
        this.module = module;
        this.userRepositoryProvider = userRepositoryProvider;
    }

    @Override
    public ConnectivityMonitor get() {
        return provideApiClient(this.module, this.userRepositoryProvider.get());
    }

    public static ConnectivityMonitor provideApiClient(DrabeLioModule instance, UserRepository userRepository) {
        instance.createUserRepository(userRepository);
        // The null check runs after the module call, so a null repository reaches
        // createUserRepository before Preconditions throws NullPointerException.
        Preconditions.checkNotNull(userRepository, "Cannot return null from a non-@Nullable @Provides method");
        return userRepository;
    }
}
