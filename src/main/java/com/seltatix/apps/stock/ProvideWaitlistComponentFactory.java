/*
 * Dagger factory for WaitlistComponent. get() resolves the OkHttpClient.Builder provider, then the
 * WaitlistConfig provider, and the module's createWaitlistComponent builds the component from
 * both. The result must not be null, or Preconditions throws NullPointerException.
 */
package com.seltatix.apps.stock;

import com.seltatix.libs.waitlist.WaitlistComponent;
import com.seltatix.libs.waitlist.WaitlistConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ProvideWaitlistComponentFactory implements Factory<WaitlistComponent> {
    /**
     * The field order differs from the constructor order; the constructor assigns each field by
     * name, not by position.
     */
    private final Provider<OkHttpClient.Builder> okHttpBuilderProvider;
    private final DrabeLioModule module;
    private final Provider<WaitlistConfig> waitlistConfigProvider;

    public ProvideWaitlistComponentFactory(DrabeLioModule module, Provider<OkHttpClient.Builder> okHttpBuilderProvider, Provider<WaitlistConfig> waitlistConfigProvider) {
        this.module = module;
        this.okHttpBuilderProvider = okHttpBuilderProvider;
        this.waitlistConfigProvider = waitlistConfigProvider;
    }

    @Override
    public WaitlistComponent get() {
        return provideWaitlistComponent(this.module, this.okHttpBuilderProvider.get(), this.waitlistConfigProvider.get());
    }

    public static WaitlistComponent provideWaitlistComponent(DrabeLioModule instance, OkHttpClient.Builder okHttpBuilder, WaitlistConfig waitlistConfig) {
        WaitlistComponent provideWaitlistComponent = instance.createWaitlistComponent(okHttpBuilder, waitlistConfig);
        Preconditions.checkNotNull(provideWaitlistComponent, "Cannot return null from a non-@Nullable @Provides method");
        return provideWaitlistComponent;
    }
}
