/*
 * Operations the product details screen calls on its presenter: attaching and detaching a view,
 * stepping quantity, applying modifier change batches, setting instruction and recipient text, and
 * rendering. ProductDetailsPresenter implements it.
 */
package com.seltatix.apps.stock.views.order.product

import com.seltatix.apps.stock.views.order.product.modifiers.Change as ModifierChange

interface ProductDetailsPresenterContract {
    fun decreaseQuantity()
    fun setInstructions(instructions: String)
    @Deprecated("this is responsibility of Presenter")
    fun setModel(model: ProductModel)
    fun setRecipientName(date: String)
    fun attachView(view: ProductDetailsView)
    fun detachView()
    fun increaseQuantity()
    fun updateView()
    fun applyModifierChanges(vararg change: ModifierChange)
    fun refresh()
    fun dispose()
}
