/*
 * Dagger factory for JoinWaitListViewModel_AssistedFactory. It stores four providers, and get()
 * hands those same provider objects to newInstance rather than their values, so no dependency is
 * resolved until the assisted factory's create runs. The static create method builds this factory
 * from providers, and newInstance performs the construction that get() relies on.
 */
package com.seltatix.libs.waitlist.ui;

import com.seltatix.DrabeLioCoreSDK.Models.Store;
import com.seltatix.libs.waitlist.repository.WaitlistRepository;
import com.seltatix.drabelio.core.api.repository.ConnectivityMonitor;
import com.seltatix.drabelio.core.api.repository.Repository;

import app.config.AppConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class JoinWaitListViewModel_AssistedFactory_Factory implements Factory<JoinWaitListViewModel_AssistedFactory> {
  // Passed through unchanged to the assisted factory, which reads it as its ConnectivityMonitor
  // source.
  private final Provider<ConnectivityMonitor> userRepositoryProvider;

  private final Provider<WaitlistRepository> waitListRepositoryProvider;

  private final Provider<Repository<Store>> storeRepositoryProvider;

  private final Provider<AppConfig> appConfigProvider;

  public JoinWaitListViewModel_AssistedFactory_Factory(
      Provider<ConnectivityMonitor> userRepositoryProvider,
      Provider<WaitlistRepository> waitListRepositoryProvider,
      Provider<Repository<Store>> storeRepositoryProvider,
      Provider<AppConfig> appConfigProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.waitListRepositoryProvider = waitListRepositoryProvider;
    this.storeRepositoryProvider = storeRepositoryProvider;
    this.appConfigProvider = appConfigProvider;
  }

  @Override
  public JoinWaitListViewModel_AssistedFactory get() {
    // Builds a new assisted factory on every call and caches nothing, but all of the factories it
    // builds share the same four providers.
    return newInstance(userRepositoryProvider, waitListRepositoryProvider, storeRepositoryProvider, appConfigProvider);
  }

  // Static entry point for wiring code; equivalent to calling the constructor with the same
  // providers in the same order.
  public static JoinWaitListViewModel_AssistedFactory_Factory create(
      Provider<ConnectivityMonitor> userRepositoryProvider,
      Provider<WaitlistRepository> waitListRepositoryProvider,
      Provider<Repository<Store>> storeRepositoryProvider,
      Provider<AppConfig> appConfigProvider) {
    return new JoinWaitListViewModel_AssistedFactory_Factory(userRepositoryProvider, waitListRepositoryProvider, storeRepositoryProvider, appConfigProvider);
  }

  // Argument order must match the assisted factory's constructor, because all four parameters are
  // positional and the types are not checked against names.
  public static JoinWaitListViewModel_AssistedFactory newInstance(
      Provider<ConnectivityMonitor> userRepositoryProvider,
      Provider<WaitlistRepository> waitListRepositoryProvider,
      Provider<Repository<Store>> storeRepositoryProvider,
      Provider<AppConfig> appConfigProvider) {
    return new JoinWaitListViewModel_AssistedFactory(userRepositoryProvider, waitListRepositoryProvider, storeRepositoryProvider, appConfigProvider);
  }
}
