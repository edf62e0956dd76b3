package com.seltatix.apps.stock;

import com.seltatix.DrabeLioCoreSDK.Models.Store;
import com.seltatix.drabelio.core.api.repository.Repository;

import h.c.c;
import h.c.g_2;

public final class StoreSourceProvider implements c<Repository<Store>> {
  /**
   * Returns the callback itself as the StoreSource<Store>, after createStoreRepositoryAdapter has
   * been called with it.
   */
  public static Repository<Store> provideStoreSource(DrabeLioModule instance,
      Repository<Store> callback) {
    instance.createStoreRepositoryAdapter(callback);
    return g_2.c(callback, "Cannot return null from a non-@Nullable @Provides method");
  }
}
