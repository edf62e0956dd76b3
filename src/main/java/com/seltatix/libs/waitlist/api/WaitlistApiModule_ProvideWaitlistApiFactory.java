/*
 * Supplies a WaitlistApi by passing an OkHttpClient and WaitlistConfig to WaitlistApiModule and
 * refusing a null result. The static provideWaitlistApi serves callers that already hold both
 * values. The instance form keeps providers and resolves them only inside get.
 */
package com.seltatix.libs.waitlist.api;

import com.seltatix.libs.waitlist.WaitlistConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class WaitlistApiModule_ProvideWaitlistApiFactory implements Factory<WaitlistApi> {
  private final WaitlistApiModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<WaitlistConfig> waitlistConfigProvider;

  /**
   * Stores the providers without calling them, so nothing is resolved while this object is built.
   */
  public WaitlistApiModule_ProvideWaitlistApiFactory(WaitlistApiModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<WaitlistConfig> waitlistConfigProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.waitlistConfigProvider = waitlistConfigProvider;
  }

  public static WaitlistApiModule_ProvideWaitlistApiFactory create(WaitlistApiModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<WaitlistConfig> waitlistConfigProvider) {
    return new WaitlistApiModule_ProvideWaitlistApiFactory(module, okHttpClientProvider, waitlistConfigProvider);
  }

  public static WaitlistApi provideWaitlistApi(WaitlistApiModule module, OkHttpClient okHttpClient,
      WaitlistConfig waitlistConfig) {
    // The module result is null-checked here, and a null throws a NullPointerException carrying
    // the message instead of reaching the caller.
    return Preconditions.checkNotNull(module.provideWaitlistApi(okHttpClient, waitlistConfig), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public WaitlistApi get() {
    // Each get pulls a fresh client and config from the providers and then delegates to the static
    // method, so both paths share one null check.
    return provideWaitlistApi(module, okHttpClientProvider.get(), waitlistConfigProvider.get());
  }
}
