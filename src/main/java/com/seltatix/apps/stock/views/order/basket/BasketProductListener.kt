/*
 * Receives row events for one basket product: quantity increased, quantity decreased and product
 * selected.
 */
package com.seltatix.apps.stock.views.order.basket

import com.seltatix.DrabeLioCoreSDK.Models.BasketProduct

interface BasketProductListener {

    fun onQuantityIncreased(basketProduct: BasketProduct)

    fun onQuantityDecreased(basketProduct: BasketProduct)

    fun onProductSelected(basketProduct: BasketProduct)

    /**
     * Default listener that ignores every event, so an adapter can bind rows before a real
     * listener is set and needs no null checks.
     */
    object NoOpBasketProductListener : BasketProductListener {
        override fun onProductSelected(basketProduct: BasketProduct) {}
        override fun onQuantityDecreased(basketProduct: BasketProduct) {}
        override fun onQuantityIncreased(basketProduct: BasketProduct) {}
    }
}
