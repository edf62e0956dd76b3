/*
 * Name and address fields for AddCreditCardPaymentMethod; Serializable, so the card can serialize
 * them too.
 */
package com.seltatix.drabelio.feature.paymentmethods.model.impl

import java.io.Serializable

data class AvsFields(
    val firstName: String,
    val lastName: String,
    val address1: String,
    val address2: String,
    val state: String,
    val city: String
) : Serializable
