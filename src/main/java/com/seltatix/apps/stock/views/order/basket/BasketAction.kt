/*
 * Lists requestable basket changes: adding a Product, or removing, stepping or setting the
 * quantity of an existing BasketProduct.
 */
package com.seltatix.apps.stock.views.order.basket

import com.seltatix.DrabeLioCoreSDK.Models.BasketProduct
import com.seltatix.DrabeLioCoreSDK.Models.Product

/**
 * Being sealed lets a when over these actions be exhaustive.
 */
sealed class BasketAction : BasketEvent {
    data class Add(val product: Product) : BasketAction()
    data class Remove(val basketProduct: BasketProduct) : BasketAction()
    data class Increment(val basketProduct: BasketProduct) : BasketAction()
    data class Decrement(val basketProduct: BasketProduct) : BasketAction()
    data class UpdateQuantity(val basketProduct: BasketProduct, val quantity: Int) : BasketAction()
}
