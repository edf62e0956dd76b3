/*
 * Picks service-ware and condiment products out of the category list and drops basket lines that
 * belong to hidden categories. Each property is lazy, so it is computed once, on first read, from
 * the list given at construction.
 */
package com.seltatix.apps.stock.views.order.checkout

import com.seltatix.DrabeLioCoreSDK.Models.Basket
import com.seltatix.DrabeLioCoreSDK.Models.BasketProduct
import com.seltatix.DrabeLioCoreSDK.Models.Product
import com.seltatix.DrabeLioCoreSDK.Models.ProductCategory
import com.seltatix.apps.stock.utils.isCondiment
import com.seltatix.apps.stock.utils.isServiceWare

class CheckoutProductFilter(private val allProductCategories: List<ProductCategory> = emptyList()) {
    /**
     * Null when no category passes isServiceWare() or when that category has no products.
     */
    val firstProduct: Product? by lazy { allProductCategories.firstOrNull { it.isServiceWare() }?.products?.firstOrNull() }
    val categoryProducts: List<Product> by lazy {
        allProductCategories.firstOrNull { it.isCondiment() }?.products ?: emptyList()
    }

    private val hiddenCategories: List<ProductCategory> by lazy {
        allProductCategories.filter { it.isHidden }
    }

    private val hiddenProducts: List<Product> by lazy {
        hiddenCategories.flatMap { it.products }
    }

    private val hiddenProductIds: Set<Long> by lazy {
        hiddenProducts.map {
            it.productId
        }.toHashSet()
    }

    /**
     * With no hidden categories, every basket line is kept.
     */
    fun excludeHiddenBasketProducts(basket: Basket): List<BasketProduct> = basket.products.filter {
        !hiddenProductIds.contains(it.productId)
    }
}
