package com.seltatix.apps.stock;

import com.seltatix.DrabeLioCoreSDK.Models.Store;
import com.seltatix.drabelio.core.api.repository.Repository;

import app.store.cache.StoreRepository;

import h.c.c;
import h.c.g_2;

public final class StoreCallbackProvider implements c<Repository<Store>> {
  /**
   * Returns the given storeRepository as the StoreCallback<Store>, after createAppStoreRepository
   * has been called with it.
   */
  public static Repository<Store> provideStoreCallback(DrabeLioModule instance,
      StoreRepository storeRepository) {
    instance.createAppStoreRepository(storeRepository);
    return g_2.c(storeRepository, "Cannot return null from a non-@Nullable @Provides method");
  }
}
