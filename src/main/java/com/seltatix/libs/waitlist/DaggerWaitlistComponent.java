/*
 * Builds a WaitlistRepository on demand from a caller-supplied OkHttpClient, WaitlistConfig and
 * PhoneProcessor. Callers get a Factory from factory(), pass all three to create, then call
 * getWaitlistRepository. That call builds a WaitlistApi from the client and config, then passes it
 * with the processor to the repository module. The component holds only the values fixed at
 * construction and caches no result.
 */
package com.seltatix.libs.waitlist;

import com.seltatix.libs.waitlist.api.WaitlistApi;
import com.seltatix.libs.waitlist.api.WaitlistApiModule;
import com.seltatix.libs.waitlist.api.WaitlistApiModule_ProvideWaitlistApiFactory;
import com.seltatix.libs.waitlist.repository.PhoneProcessor;
import com.seltatix.libs.waitlist.repository.WaitlistRepository;
import com.seltatix.libs.waitlist.repository.WaitlistRepositoryModule;
import com.seltatix.libs.waitlist.repository.WaitlistRepositoryModule_ProvideWaitListRepositoryFactory;

import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class DaggerWaitlistComponent implements WaitlistComponent {
  private final OkHttpClient okHttpClient;

  private final WaitlistConfig waitlistConfig;

  private final WaitlistApiModule waitlistApiModule;

  /**
   * Never used to build the API; it goes unchanged to the repository module on each repository
   * request.
   */
  private final PhoneProcessor phoneProcessor;

  private final WaitlistRepositoryModule waitlistRepositoryModule;

  /**
   * Private, so instances come only from the nested Factory after its three null checks.
   */
  private DaggerWaitlistComponent(WaitlistApiModule waitlistApiModuleParam,
      WaitlistRepositoryModule waitlistRepositoryModuleParam, OkHttpClient okHttpClientParam,
      WaitlistConfig waitlistConfigParam, PhoneProcessor phoneProcessorParam) {
    this.okHttpClient = okHttpClientParam;
    this.waitlistConfig = waitlistConfigParam;
    this.waitlistApiModule = waitlistApiModuleParam;
    this.phoneProcessor = phoneProcessorParam;
    this.waitlistRepositoryModule = waitlistRepositoryModuleParam;
  }

  public static WaitlistComponent.Factory factory() {
    return new Factory();
  }

  /**
   * Re-invokes the API module on every call, with nothing cached, so repeated repository requests
   * each trigger a new provide call.
   */
  private WaitlistApi getWaitlistApi() {
    return WaitlistApiModule_ProvideWaitlistApiFactory.provideWaitlistApi(waitlistApiModule, okHttpClient, waitlistConfig);
  }

  @Override
  public WaitlistRepository getWaitlistRepository() {
    // The API is resolved before the repository module runs, because the repository's provide
    // method takes it as an argument together with the stored processor.
    return WaitlistRepositoryModule_ProvideWaitListRepositoryFactory.provideWaitListRepository(waitlistRepositoryModule, getWaitlistApi(), phoneProcessor);
  }

  private static final class Factory implements WaitlistComponent.Factory {
    @Override
    public WaitlistComponent create(OkHttpClient okHttpClient, WaitlistConfig waitlistConfig,
        PhoneProcessor phoneProcessor) {
      // All three arguments are checked before construction, so a null one fails at create time
      // with a NullPointerException.
      Preconditions.checkNotNull(okHttpClient);
      Preconditions.checkNotNull(waitlistConfig);
      Preconditions.checkNotNull(phoneProcessor);
      // New module instances per create call keep separately built components from sharing module
      // objects.
      return new DaggerWaitlistComponent(new WaitlistApiModule(), new WaitlistRepositoryModule(), okHttpClient, waitlistConfig, phoneProcessor);
    }
  }
}
