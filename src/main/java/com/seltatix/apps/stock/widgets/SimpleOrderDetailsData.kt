/*
 * Holds the values an order summary shows; only delivery mode and address are required, and the
 * rest default to null.
 */
package com.seltatix.apps.stock.widgets

import com.seltatix.apps.stock.presenters.orders.models.PickupTime
import com.seltatix.drabelio.core.api.DeliveryModes.DeliveryModeType

data class SimpleOrderDetailsData(
    val deliveryMode: DeliveryModeType,
    val address: String,
    val vehicleDescription: String? = null,
    val orderTime: PickupTime? = null,
    val timeReadyHint: String? = null
)
