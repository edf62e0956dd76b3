/*
 * Builds a StoreRepository by passing the caller's UserRepository to createStoreRepository, so a
 * UserRepository must be available before this can run; a null result throws NullPointerException.
 */
package com.seltatix.apps.stock;

import com.seltatix.drabelio.core.api.rx.repository.UserRepository;

import app.store.cache.StoreRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiSessionProvider {
  public static StoreRepository provideApiSession(DrabeLioModule instance,
      UserRepository userRepository) {
    return Preconditions.checkNotNull(instance.createStoreRepository(userRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
