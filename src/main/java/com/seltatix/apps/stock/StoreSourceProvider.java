/*
 * Passes a Repository of Store to createStoreRepositoryAdapter and returns that very repository,
 * so callers get their input object back; a null input throws NullPointerException.
 */
package com.seltatix.apps.stock;

import com.seltatix.DrabeLioCoreSDK.Models.Store;
import com.seltatix.drabelio.core.api.repository.Repository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StoreSourceProvider {
  public static Repository<Store> provideStoreSource(DrabeLioModule instance,
      Repository<Store> callback) {
    instance.createStoreRepositoryAdapter(callback);
    return Preconditions.checkNotNull(callback, "Cannot return null from a non-@Nullable @Provides method");
  }
}
