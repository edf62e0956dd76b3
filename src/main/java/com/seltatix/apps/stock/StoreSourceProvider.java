package com.seltatix.apps.stock;

import com.seltatix.DrabeLioCoreSDK.Models.Store;
import com.seltatix.drabelio.core.api.repository.StoreSource;
import com.seltatix.drabelio.core.api.shared.data.StoreCallback;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StoreSourceProvider implements Factory<StoreSource<Store>> {
  /**
   * Returns the callback itself as the StoreSource<Store>, after createStoreRepositoryAdapter has
   * been called with it.
   */
  public static StoreSource<Store> provideStoreSource(DrabeLioModule instance,
      StoreCallback<Store> callback) {
    instance.createStoreRepositoryAdapter(callback);
    return Preconditions.checkNotNull(callback, "Cannot return null from a non-@Nullable @Provides method");
  }
}
