/*
 * Fills WaitlistSuccessFragment's injected field: injectMembers reads one Repository<Store> from
 * the stored provider and writes it through the static injectStoreRepository helper.
 */
package com.seltatix.libs.waitlist.ui;

import com.seltatix.DrabeLioCoreSDK.Models.Store;
import com.seltatix.drabelio.core.api.repository.Repository;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WaitlistSuccessFragment_MembersInjector implements MembersInjector<WaitlistSuccessFragment> {
  // Asked for a value on every injectMembers call, so each injected fragment receives whatever the
  // provider returns at that moment.
  private final Provider<Repository<Store>> storeRepositoryProvider;

  public WaitlistSuccessFragment_MembersInjector(
      Provider<Repository<Store>> storeRepositoryProvider) {
    this.storeRepositoryProvider = storeRepositoryProvider;
  }

  public static MembersInjector<WaitlistSuccessFragment> create(
      Provider<Repository<Store>> storeRepositoryProvider) {
    return new WaitlistSuccessFragment_MembersInjector(storeRepositoryProvider);
  }

  @Override
  public void injectMembers(WaitlistSuccessFragment instance) {
    // Resolves the dependency at injection time, not when this injector is built.
    injectStoreRepository(instance, storeRepositoryProvider.get());
  }

  public static void injectStoreRepository(WaitlistSuccessFragment instance,
      Repository<Store> storeRepository) {
    // Assigns the field directly, which requires storeRepository on WaitlistSuccessFragment to be
    // visible from this package.
    instance.storeRepository = storeRepository;
  }
}
