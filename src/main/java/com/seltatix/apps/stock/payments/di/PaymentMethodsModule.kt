/*
 * Creates the payment methods repository and exposes it as a PaymentMethodCreator.
 */
package com.seltatix.apps.stock.payments.di

import com.seltatix.drabelio.feature.paymentmethods.model.PaymentMethodCreator

class PaymentMethodsModule {

    /**
     * Each call returns a new instance.
     */
    fun provideRepository(): AppPaymentMethodsRepository {
        return AppPaymentMethodsRepository()
    }

    /**
     * Returns the same object, viewed through the creator interface.
     */
    fun bindPaymentRepository(appPaymentMethodsRepository: AppPaymentMethodsRepository): PaymentMethodCreator {
        return appPaymentMethodsRepository
    }

}
