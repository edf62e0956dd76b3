package com.seltatix.apps.stock.views.order.basket

import app.order.FulfillmentType
import core.sdk.api.services.CheckoutService
import com.seltatix.DrabeLioCoreSDK.Models.Basket

class BasketProvider {
    /**
     * Read from the shared CheckoutService on each access, never cached.
     */
    val basket: Basket?
        get() {
            val checkoutService = CheckoutService.sharedInstance()
            return checkoutService.basket
        }

    /**
     * Falls back to Unknown when there is no basket.
     */
    val deliveryMode: FulfillmentType
        get() = basket?.deliveryMode ?: FulfillmentType.Unknown
}
