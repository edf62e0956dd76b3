/*
 * Helpers used by the holders and adapter: one trims a card's stored last-four value for display,
 * the other maps a payment method to its list view type.
 */
package com.seltatix.apps.stock.views.payments

import com.seltatix.drabelio.feature.paymentmethods.model.CreditCardMethod
import com.seltatix.drabelio.feature.paymentmethods.model.PaymentDetails
import com.seltatix.drabelio.feature.paymentmethods.model.PaymentMethod

internal fun CreditCardMethod.getLastFourDigits(): String {
    return takeLastFour()
}

private fun CreditCardMethod.takeLastFour(): String {
    var lastFourDigitsString = this.lastFour
    // Only longer values are cut: "1234567" (length 7) becomes substring(3, 7) = "4567", while
    // "12" is returned unchanged.
    if (lastFourDigitsString.length > 4) {
        lastFourDigitsString =
            lastFourDigitsString.substring(
                lastFourDigitsString.length - 4,
                lastFourDigitsString.length
            )
    }
    return lastFourDigitsString
}

internal fun PaymentMethod.getPaymentMethodType(): PaymentMethodType {
    return resolveType()
}

private fun PaymentMethod.resolveType(): PaymentMethodType {
    // PaymentDetails is tested first, so a class matching both maps to GiftCard; any other subtype
    // throws.
    return when (this) {
        is PaymentDetails -> PaymentMethodType.GiftCard
        is CreditCardMethod -> PaymentMethodType.CreditCard
        else -> throw IllegalStateException("Unknown class ${this}")
    }
}
