/*
 * Holds the details entered for a new gift card, labelled by the last four characters of its
 * number, or by the whole number if shorter.
 */
package com.seltatix.drabelio.feature.paymentmethods.add.giftcards

import com.seltatix.drabelio.feature.paymentmethods.model.PaymentDetails

/**
 * Represents a [PaymentMethod] for new gift card
 */
data class NewGiftCardPaymentMethod(
    val cardNumber: String,
    val cardPin: String,
    override val balance: Double,
    val saveOnfile: Boolean
) : PaymentDetails {
    override val label: String get() {
        return cardNumber.takeLast(4)
    }
}
