/*
 * Holds the optional delivery address, the store, the delivery mode and whether an existing order
 * is being updated, for the time selection screen.
 */
package com.seltatix.apps.stock.presenters.orders.time

import com.seltatix.drabelio.core.api.DeliveryLocation
import com.seltatix.drabelio.core.api.DeliveryMode
import com.seltatix.drabelio.core.api.Restaurant

data class TimeSelectionData(
    val deliveryAddress: DeliveryLocation?,
    val store: Restaurant,
    val deliveryMode: DeliveryMode,
    val isUpdatingOrder: Boolean,
)
