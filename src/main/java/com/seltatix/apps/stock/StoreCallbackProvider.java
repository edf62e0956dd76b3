/*
 * Exposes the StoreRepository as a Repository of Store: it passes the repository to
 * createAppStoreRepository and then returns that same object. StoreRepository must therefore
 * implement Repository<Store>; null throws.
 */
package com.seltatix.apps.stock;

import com.seltatix.DrabeLioCoreSDK.Models.Store;
import com.seltatix.drabelio.core.api.repository.Repository;

import app.store.cache.StoreRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StoreCallbackProvider {
  public static Repository<Store> provideStoreCallback(DrabeLioModule instance,
      StoreRepository storeRepository) {
    instance.createAppStoreRepository(storeRepository);
    return Preconditions.checkNotNull(storeRepository, "Cannot return null from a non-@Nullable @Provides method");
  }
}
