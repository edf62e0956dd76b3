/*
 * Binder handed to ItemAdapter by ProductListAdapter; it passes the whole product list into the
 * carousel holder.
 */
package com.seltatix.apps.stock.views.order.menu.products

import com.seltatix.DrabeLioCoreSDK.Models.Product

object ProductListBinder: (List<Product>, FeaturedProductListViewHolder) -> Unit {
    override fun invoke(products: List<Product>, viewHolder: FeaturedProductListViewHolder) {
        viewHolder.setProducts(products)
    }
}
