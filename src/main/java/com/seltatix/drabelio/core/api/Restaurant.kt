package com.seltatix.drabelio.core.api

/**
 * Every member is non-null: stores always carry an id, coordinates and an address.
 */
interface Restaurant {

    val address: Address2

    val id: String

    val latitude: Double

    val longitude: Double
}
