package com.seltatix.apps.stock.views.order.menu.productlist

import com.seltatix.DrabeLioCoreSDK.Models.Disclaimer
import com.seltatix.DrabeLioCoreSDK.Models.ProductCategory

/**
 * Callbacks a ProductListView sends to its listener: data to render and a request to close.
 */
interface ProductListContract {
    /**
     * Provides the view with the data to be rendered
     * @param data The product list data to be rendered
     */
    fun render(data: ProductListData)

    /**
     * Closes the view
     */
    fun close()

    /**
     * currentCategory is non-null, so every render has a selected category alongside the full
     * list.
     */
    data class ProductListData(
        val currentCategory: ProductCategory,
        val productCategories: List<ProductCategory>,
        val disclaimers: List<Disclaimer>
    )
}
