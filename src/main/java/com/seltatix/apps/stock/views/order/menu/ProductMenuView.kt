/*
 * Declares the screen operations its caller drives: the loading and empty states, closing, errors
 * and messages, disclaimers, and showing the category list, the product list or one chosen
 * category.
 */
package com.seltatix.apps.stock.views.order.menu

import com.seltatix.DrabeLioCoreSDK.Models.Disclaimer
import com.seltatix.DrabeLioCoreSDK.Models.Product
import com.seltatix.DrabeLioCoreSDK.Models.ProductCategory

interface ProductMenuView {

    fun showLoading()
    fun hideLoading()
    fun showEmptyState()

    fun close()
    fun showError(exception: Exception)
    fun showMessage(message: String?)

    fun showDisclaimers(disclaimers: List<Disclaimer>)

    fun showCategories(categories: List<ProductCategory>)
    fun showProducts(products: List<Product>)
    fun showCategory(category: ProductCategory)
}
