/*
 * Supplies the ReferralRepository from the module's createReferralRepository, and throws
 * NullPointerException with the message below when that call returns null.
 */
package com.seltatix.apps.stock;

import com.seltatix.drabelio.core.api.repository.ReferralRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StoreProvider {
  public static ReferralRepository provideStore(DrabeLioModule instance) {
    return Preconditions.checkNotNull(instance.createReferralRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
