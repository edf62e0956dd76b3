package com.seltatix.apps.stock.presenters.orders.models

/**
 * Holds the color, make and model text describing a vehicle.
 */
data class VehicleDescription(
        val color: String,
        val make: String,
        val model: String
)
