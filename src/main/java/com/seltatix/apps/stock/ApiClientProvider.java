package com.seltatix.apps.stock;

import com.seltatix.drabelio.core.api.repository.AddressRepository;

import h.c.c;
import h.c.g_2;

public final class ApiClientProvider implements c<AddressRepository> {
  /**
   * The AddressRepository here comes from createDeliveryAddressRepository and takes no arguments.
   */
  public static AddressRepository provideApiClient(DrabeLioModule instance) {
    return g_2.c(instance.createDeliveryAddressRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
