package com.seltatix.drabelio.core.api

/**
 * The id may be null even though the coordinates and address are not.
 */
interface Restaurant {

    fun getAddress(): Address2

    fun getId(): String?

    fun getLatitude(): Double

    fun getLongitude(): Double
}
