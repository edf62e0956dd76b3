package com.seltatix.apps.stock;

import com.seltatix.drabelio.core.api.repository.BasketRepository;

import h.c.c;
import h.c.g_2;

public final class ApiConfigProvider implements c<BasketRepository> {
  /**
   * BasketRepository comes straight from the module and needs no arguments.
   */
  public static BasketRepository provideApiConfig(DrabeLioModule instance) {
    return g_2.c(instance.createBasketRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
