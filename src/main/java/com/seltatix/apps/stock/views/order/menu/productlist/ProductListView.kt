package com.seltatix.apps.stock.views.order.menu.productlist

import com.seltatix.DrabeLioCoreSDK.Models.ProductCategory

/**
 * Interface for a Product List View
 */
internal interface ProductListView {
    /**
     * Null is allowed by the type; implementations decide when a category is current.
     */
    val currentCategory: ProductCategory?
    fun showCategory(category: ProductCategory, animate: Boolean)

    /**
     * Sets the contract for listening to the view
     * @param listener The listener which will receive callbacks for this view
     */
    fun setView(listener: ProductListContract?)

    /**
     * Stops sending callbacks to the listener
     */
    fun detachView()
}
