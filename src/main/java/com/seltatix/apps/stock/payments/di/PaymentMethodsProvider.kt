/*
 * A PaymentMethodsViewModel that makes its own new AppPaymentMethodsRepository for each instance.
 */
package com.seltatix.apps.stock.payments.di

import com.seltatix.drabelio.feature.paymentmethods.PaymentMethodsViewModel
import com.seltatix.drabelio.feature.paymentmethods.model.PaymentMethodStore

class PaymentMethodsProvider: PaymentMethodsViewModel() {

    override val repository: PaymentMethodStore = AppPaymentMethodsRepository()
}
