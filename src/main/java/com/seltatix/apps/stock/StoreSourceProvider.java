package com.seltatix.apps.stock;

import com.seltatix.DrabeLioCoreSDK.Models.Store;
import com.seltatix.drabelio.core.api.repository.StoreSource;
import com.seltatix.drabelio.core.api.shared.data.StoreCallback;

import h.c.c;
import h.c.g_2;

public final class StoreSourceProvider implements c<StoreSource<Store>> {
  /**
   * Returns the callback itself as the StoreSource<Store>, after createStoreRepositoryAdapter has
   * been called with it.
   */
  public static StoreSource<Store> provideStoreSource(DrabeLioModule instance,
      StoreCallback<Store> callback) {
    instance.createStoreRepositoryAdapter(callback);
    return g_2.c(callback, "Cannot return null from a non-@Nullable @Provides method");
  }
}
