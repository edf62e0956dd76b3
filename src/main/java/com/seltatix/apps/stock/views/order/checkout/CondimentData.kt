/*
 * Pairs a product with its optional basket line and a derived quantity.
 */
package com.seltatix.apps.stock.views.order.checkout

import com.seltatix.DrabeLioCoreSDK.Models.BasketProduct
import com.seltatix.DrabeLioCoreSDK.Models.Product

data class CondimentData(
    val product: Product,
    val basketProduct: BasketProduct?
) {

    val quantity = basketProduct?.quantity ?: 0

    /**
     * Fixed at construction; a quantity of 0 counts as absent.
     */
    val isInBasket: Boolean = quantity > 0
}
