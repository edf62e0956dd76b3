/*
 * Supplies a BasketRepository built by the module's createBasketRepository, and throws
 * NullPointerException with the given message if that call returns null.
 */
package com.seltatix.apps.stock;

import com.seltatix.drabelio.core.api.repository.BasketRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiConfigProvider {
  public static BasketRepository provideApiConfig(DrabeLioModule instance) {
    return Preconditions.checkNotNull(instance.createBasketRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
