package com.seltatix.apps.stock.views.order.menu.products

import com.seltatix.DrabeLioCoreSDK.Models.Product
import com.seltatix.apps.stock.base.adapter.ItemAdapter

/**
 * Wraps the whole product list as a single item; the view type is ignored.
 */
class ProductListAdapter(onProductClick: (Product) -> Unit)
    : ItemAdapter<List<Product>, FeaturedProductListViewHolder>(
        { parent, _ -> FeaturedProductListViewHolder.create(parent, onProductClick) },
        ProductListBinder,
        emptyList()
) {

    // The whole featured list is one row, shown only when there are products.
    override fun getItemCount() = if (item.isNullOrEmpty()) 0 else 1

}
