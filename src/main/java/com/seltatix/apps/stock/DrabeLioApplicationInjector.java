/*
 * Static setters that each store one dependency in a field of DrabeLioApplication. Each call
 * overwrites its field, and the methods need no particular call order. Method and field names
 * differ: injectApiClient, for example, writes sessionManager.
 */
package com.seltatix.apps.stock;

import com.seltatix.drabelio.core.api.repository.AddressRepository;
import com.seltatix.drabelio.core.api.rx.repository.UserRepository;

import app.store.cache.StoreRepository;

import dagger.MembersInjector;

public final class DrabeLioApplicationInjector {
  public static void injectApiClient(DrabeLioApplication instance, UserRepository userRepository) {
    instance.sessionManager = userRepository;
  }

  public static void injectSessionService(DrabeLioApplication instance,
      StoreRepository storeRepository) {
    instance.cacheManager = storeRepository;
  }

  public static void injectConfig(DrabeLioApplication instance, StockAppComponent stockAppComponent) {
    instance.appComponent = stockAppComponent;
  }

  public static void injectCartService(DrabeLioApplication instance,
      AddressRepository addressRepository) {
    instance.networkComponent = addressRepository;
  }
}
