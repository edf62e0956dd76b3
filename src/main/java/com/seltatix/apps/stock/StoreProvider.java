package com.seltatix.apps.stock;

import com.seltatix.drabelio.core.api.repository.ReferralRepository;

import h.c.c;
import h.c.g_2;

public final class StoreProvider implements c<ReferralRepository> {
  /**
   * ReferralRepository comes straight from the module and needs no arguments.
   */
  public static ReferralRepository provideStore(DrabeLioModule instance) {
    return g_2.c(instance.createReferralRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
