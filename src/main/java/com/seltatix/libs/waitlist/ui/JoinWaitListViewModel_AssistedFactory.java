/*
 * Builds JoinWaitListViewModel instances for Hilt's view model factory. It keeps one Provider per
 * constructor dependency, and every create call pulls a fresh value from each provider and passes
 * them on in a fixed order.
 */
package com.seltatix.libs.waitlist.ui;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import com.seltatix.DrabeLioCoreSDK.Models.Store;
import com.seltatix.libs.waitlist.repository.WaitlistRepository;
import com.seltatix.drabelio.core.api.repository.ConnectivityMonitor;
import com.seltatix.drabelio.core.api.repository.Repository;

import app.config.AppConfig;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class JoinWaitListViewModel_AssistedFactory implements ViewModelAssistedFactory<JoinWaitListViewModel> {
  // Supplies the ConnectivityMonitor that becomes the view model's first constructor argument.
  private final Provider<ConnectivityMonitor> userRepository;

  private final Provider<WaitlistRepository> waitListRepository;

  private final Provider<Repository<Store>> storeRepository;

  private final Provider<AppConfig> appConfig;

  JoinWaitListViewModel_AssistedFactory(
      Provider<ConnectivityMonitor> userRepository,
      Provider<WaitlistRepository> waitListRepository,
      Provider<Repository<Store>> storeRepository, Provider<AppConfig> appConfig) {
    this.userRepository = userRepository;
    this.waitListRepository = waitListRepository;
    this.storeRepository = storeRepository;
    this.appConfig = appConfig;
  }

  @Override
  public JoinWaitListViewModel create(SavedStateHandle handle) {
    // The SavedStateHandle is not passed on; each call asks every provider again, so whether
    // instances are shared depends on how those providers are bound.
    return new JoinWaitListViewModel(userRepository.get(), waitListRepository.get(), storeRepository.get(), appConfig.get());
  }
}
