/*
 * Supplies a CreditCardRepository from the module's createCreditCardRepository; a null from the
 * module throws NullPointerException carrying the message below.
 */
package com.seltatix.apps.stock;

import com.seltatix.drabelio.core.api.repository.CreditCardRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiNetworkProvider {
  public static CreditCardRepository provideApiNetwork(DrabeLioModule instance) {
    return Preconditions.checkNotNull(instance.createCreditCardRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
