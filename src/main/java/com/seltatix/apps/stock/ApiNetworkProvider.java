package com.seltatix.apps.stock;

import com.seltatix.drabelio.core.api.repository.CreditCardRepository;

import h.c.c;
import h.c.g_2;

public final class ApiNetworkProvider implements c<CreditCardRepository> {
  /**
   * CreditCardRepository comes straight from the module and needs no other input.
   */
  public static CreditCardRepository provideApiNetwork(DrabeLioModule instance) {
    return g_2.c(instance.createCreditCardRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
