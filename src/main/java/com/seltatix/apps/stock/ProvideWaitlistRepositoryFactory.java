/*
 * Dagger factory for WaitlistRepository, which depends on the WaitlistComponent binding. get()
 * obtains the component from its provider and passes it to the module's createWaitlistRepository.
 * A null repository throws NullPointerException, and nothing is cached here, so each get() also
 * requests the component again.
 */
package com.seltatix.apps.stock;

import com.seltatix.libs.waitlist.WaitlistComponent;
import com.seltatix.libs.waitlist.repository.WaitlistRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideWaitlistRepositoryFactory implements Factory<WaitlistRepository> {
    private final DrabeLioModule module;
    private final Provider<WaitlistComponent> waitlistComponentProvider;

    public ProvideWaitlistRepositoryFactory(DrabeLioModule module, Provider<WaitlistComponent> waitlistComponentProvider) {
        this.module = module;
        this.waitlistComponentProvider = waitlistComponentProvider;
    }

    @Override
    public WaitlistRepository get() {
        return provideWaitlistRepository(this.module, this.waitlistComponentProvider.get());
    }

    public static WaitlistRepository provideWaitlistRepository(DrabeLioModule instance, WaitlistComponent waitlistComponent) {
        WaitlistRepository provideWaitlistRepository = instance.createWaitlistRepository(waitlistComponent);
        Preconditions.checkNotNull(provideWaitlistRepository, "Cannot return null from a non-@Nullable @Provides method");
        return provideWaitlistRepository;
    }
}
