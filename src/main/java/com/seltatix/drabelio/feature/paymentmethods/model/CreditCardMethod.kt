/*
 * Card payment method exposing its last four digits and an expiration date.
 */
package com.seltatix.drabelio.feature.paymentmethods.model

import org.joda.time.LocalDate

interface CreditCardMethod : PaymentMethod {
    val lastFour: String
    val expirationDate: LocalDate
}
