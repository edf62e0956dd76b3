/*
 * Gift card input; unlike the card types, it is not a PaymentMethod.
 */
package com.seltatix.drabelio.feature.paymentmethods.model

interface GiftCardMethod {
    val cardNumber: String
    val cardPin: String
    val saveOnFile: Boolean
}
