/*
 * Suspending load and save of payment methods; the loaded list may be null.
 */
package com.seltatix.drabelio.feature.paymentmethods.model

interface PaymentMethodStore {
    suspend fun getPaymentMethods(): List<PaymentMethod>?
    suspend fun savePaymentMethod(paymentMethod: PaymentMethod)
}
