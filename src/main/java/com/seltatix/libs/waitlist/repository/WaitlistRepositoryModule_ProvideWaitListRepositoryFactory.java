/*
 * Supplies a WaitlistRepository by passing a WaitlistApi and a PhoneProcessor to
 * WaitlistRepositoryModule and rejecting a null result. The static method suits callers that
 * already hold both values. The instance form keeps one provider for each and resolves both only
 * when get runs, then shares the same null check.
 */
package com.seltatix.libs.waitlist.repository;

import com.seltatix.libs.waitlist.api.WaitlistApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WaitlistRepositoryModule_ProvideWaitListRepositoryFactory implements Factory<WaitlistRepository> {
  private final WaitlistRepositoryModule module;

  private final Provider<WaitlistApi> waitlistApiProvider;

  private final Provider<PhoneProcessor> phoneProcessorProvider;

  /**
   * Both providers are only stored here; neither the API nor the processor is fetched until get.
   */
  public WaitlistRepositoryModule_ProvideWaitListRepositoryFactory(WaitlistRepositoryModule module,
      Provider<WaitlistApi> waitlistApiProvider, Provider<PhoneProcessor> phoneProcessorProvider) {
    this.module = module;
    this.waitlistApiProvider = waitlistApiProvider;
    this.phoneProcessorProvider = phoneProcessorProvider;
  }

  public static WaitlistRepositoryModule_ProvideWaitListRepositoryFactory create(
      WaitlistRepositoryModule module, Provider<WaitlistApi> waitlistApiProvider,
      Provider<PhoneProcessor> phoneProcessorProvider) {
    return new WaitlistRepositoryModule_ProvideWaitListRepositoryFactory(module, waitlistApiProvider, phoneProcessorProvider);
  }

  public static WaitlistRepository provideWaitListRepository(WaitlistRepositoryModule module,
      WaitlistApi waitlistApi, PhoneProcessor phoneProcessor) {
    // A null from the module throws a NullPointerException with this message, so a
    // WaitlistRepository returned from here is never null.
    return Preconditions.checkNotNull(module.provideWaitListRepository(waitlistApi, phoneProcessor), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public WaitlistRepository get() {
    // The API provider is called before the processor provider, following Java's left-to-right
    // argument evaluation, and both are called again on every get.
    return provideWaitListRepository(module, waitlistApiProvider.get(), phoneProcessorProvider.get());
  }
}
