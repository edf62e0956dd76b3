/*
 * Supplies a RecyclerView with one row per Product. Holders come from ProductViewHolder.create
 * with the shared selection callback, and each bind gives the row the product at its position.
 */
package com.seltatix.apps.stock.views.order.menu.productlist

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.seltatix.DrabeLioCoreSDK.Models.Product

class ProductListAdapter(
    private var products: List<Product>,
    private var onProductSelected: (Product) -> Unit
) : RecyclerView.Adapter<ProductViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder =
        ProductViewHolder.create(parent, onProductSelected)

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) =
        holder.bind(products[position])

    override fun getItemCount() = products.size
    /**
     * Replaces the whole list and redraws every row.
     */
    fun setProductCategories(productCategories: List<Product>) {
        products = productCategories
        notifyDataSetChanged()
    }
}
