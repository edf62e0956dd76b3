package com.seltatix.drabelio.core.api

/**
 * The id may be null even though the coordinates and address are not.
 */
interface Restaurant {

    val address: Address2

    val id: String?

    val latitude: Double

    val longitude: Double
}
