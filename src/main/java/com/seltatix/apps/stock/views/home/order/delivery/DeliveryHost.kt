package com.seltatix.apps.stock.views.home.order.delivery

import com.seltatix.drabelio.core.api.DeliveryLocation
import com.seltatix.drabelio.core.api.Restaurant

interface DeliveryHost {
    /**
     * The address is nullable here, although AppDeliveryFragment always passes a non-null one.
     */
    fun onStoreChosen(store: Restaurant, deliveryAddress: DeliveryLocation?)
}
