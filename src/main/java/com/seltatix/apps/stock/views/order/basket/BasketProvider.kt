/*
 * Reads the basket afresh from BasketManager on each access, with no caching.
 */
package com.seltatix.apps.stock.views.order.basket

import app.order.FulfillmentType
import app.drabelio.manager.BasketManager
import com.seltatix.DrabeLioCoreSDK.Models.Basket

class BasketProvider {
    val basket: Basket?
        get() {
            val checkoutService = BasketManager.getInstance()
            return checkoutService.basket
        }

    /**
     * Yields Unknown when there is no basket.
     */
    val deliveryMode: FulfillmentType
        get() = basket?.getDeliveryMode() ?: FulfillmentType.Unknown
}
