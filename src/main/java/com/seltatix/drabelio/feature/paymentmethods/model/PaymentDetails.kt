/*
 * Payment method with a display label and an optional, nullable balance.
 */
package com.seltatix.drabelio.feature.paymentmethods.model

interface PaymentDetails : PaymentMethod {
    val label: String
    val balance: Double?
}
