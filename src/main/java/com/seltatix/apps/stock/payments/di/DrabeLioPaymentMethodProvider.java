/*
 * Exposes a static provider that registers the given repository with the module and hands back
 * that same object as the PaymentMethodCreator.
 */
package com.seltatix.apps.stock.payments.di;

import com.seltatix.drabelio.feature.paymentmethods.model.PaymentMethodCreator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DrabeLioPaymentMethodProvider {

    public static PaymentMethodCreator provideDrabeLioPaymentMethod(PaymentMethodsModule instance, AppPaymentMethodsRepository repository) {
        instance.bindPaymentRepository(repository);
        // Runs after the bind call, and throws NullPointerException with this message if the
        // repository is null.
        Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable @Provides method");
        return repository;
    }

}
