/*
 * Callback that a parent implements to receive the store and delivery address picked for dispatch.
 */
package com.seltatix.apps.stock.views.home.order.delivery

import com.seltatix.drabelio.core.api.DeliveryLocation
import com.seltatix.drabelio.core.api.Restaurant

interface DeliveryHost {
    fun onStoreChosen(store: Restaurant, deliveryAddress: DeliveryLocation)
}
