/*
 * Describes a delivery address with a numeric id; only building and instructions are nullable.
 */
package com.seltatix.drabelio.core.api

interface DeliveryLocation {

    val id: Long

    val building: String?

    val specialInstructions: String?

    val streetAddress: String

    val city: String

    val zipCode: String

    val phoneNumber: String
}
