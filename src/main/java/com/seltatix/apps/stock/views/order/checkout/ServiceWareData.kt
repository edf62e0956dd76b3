/*
 * Pairs a service-ware product with its optional basket line; with no line the quantity is 0, so
 * isInBasket is false.
 */
package com.seltatix.apps.stock.views.order.checkout

import com.seltatix.DrabeLioCoreSDK.Models.BasketProduct
import com.seltatix.DrabeLioCoreSDK.Models.Product

data class ServiceWareData(val serviceWareProduct: Product, val serviceWareBasketProduct: BasketProduct?) {
    val quantity: Int
        get() = serviceWareBasketProduct?.quantity ?: 0
    val isInBasket: Boolean
        get() = quantity > 0
}
