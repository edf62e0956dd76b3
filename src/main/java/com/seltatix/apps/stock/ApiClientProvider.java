/*
 * Supplies an AddressRepository from the module's createDeliveryAddressRepository; a null result
 * throws NullPointerException with the message below instead of being returned.
 */
package com.seltatix.apps.stock;

import com.seltatix.drabelio.core.api.repository.AddressRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiClientProvider {
  public static AddressRepository provideApiClient(DrabeLioModule instance) {
    return Preconditions.checkNotNull(instance.createDeliveryAddressRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
