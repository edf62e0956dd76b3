package com.seltatix.drabelio.feature.paymentmethods.model.impl

import com.seltatix.drabelio.feature.paymentmethods.model.CreditCardMethod
import org.joda.time.LocalDate

data class AddCreditCardPaymentMethod(
    val cardNumber: String,
    val cardType: String,
    val expirationMonth: Int,
    val expirationYear: Int,
    val cvvCode: String,
    val zipCode: String,
    val phone: String,
    val save: Boolean,
    val avsFields: AvsFields?
) : CreditCardMethod {

    /**
     * Takes the last four characters. A shorter number is returned whole.
     */
    override val lastFour: String
        get() = cardNumber.takeLast(4)

    /**
     * Keeps today's day. Joda adjusts the day to fit the month, and an out-of-range month throws.
     */
    override val expirationDate: LocalDate
        get() = LocalDate.now()
            .withMonthOfYear(expirationMonth)
            .withYear(expirationYear)
}
