/*
 * Store that can also turn gift card input into a PaymentMethod.
 */
package com.seltatix.drabelio.feature.paymentmethods.model

interface PaymentMethodCreator : PaymentMethodStore {
    suspend fun createPaymentMethod(type: GiftCardMethod): PaymentMethod
}
