/*
 * Static provider that asks the module for its AppPaymentMethodsRepository and returns it after
 * Dagger's non-null check.
 */
package com.seltatix.apps.stock.payments.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PaymentMethodProvider {

    public static AppPaymentMethodsRepository providePaymentMethod(PaymentMethodsModule module) {
        AppPaymentMethodsRepository repository = module.provideRepository();
        // Throws NullPointerException with this message when the module returns null.
        Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable @Provides method");
        return repository;
    }
}
