package com.seltatix.apps.stock;

import com.seltatix.drabelio.core.api.rx.repository.UserRepository;

import app.store.cache.StoreRepository;

import h.c.c;
import h.c.g_2;

public final class ApiSessionProvider implements c<StoreRepository> {
  /**
   * The StoreRepository is created from the given UserRepository, so that repository has to be
   * available first.
   */
  public static StoreRepository provideApiSession(DrabeLioModule instance,
      UserRepository userRepository) {
    return g_2.c(instance.createStoreRepository(userRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
