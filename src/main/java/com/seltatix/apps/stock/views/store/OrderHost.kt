/*
 * Declares the callback that starts an order for a store in a chosen delivery mode.
 */
package com.seltatix.apps.stock.views.store

import com.seltatix.drabelio.core.api.DeliveryMode
import com.seltatix.drabelio.core.api.Restaurant

interface OrderHost {
    fun startOrder(store: Restaurant, deliveryMode: DeliveryMode)
}
