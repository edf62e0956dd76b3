/*
 * Binds a list of products to ProductViewHolder cells, each built with the shared click callback.
 * setProducts stores the given list by reference and calls notifyDataSetChanged, so every visible
 * cell rebinds.
 */
package com.seltatix.apps.stock.views.order.menu.products

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.seltatix.DrabeLioCoreSDK.Models.Product

class ProductAdapter(
        private var products: List<Product>,
        private val onProductClick: (Product) -> Unit
) : RecyclerView.Adapter<ProductViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ProductViewHolder.create(parent, onProductClick)

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        holder.bind(products[position])
    }

    override fun getItemCount() = products.size

    fun setProducts(products: List<Product>) {
        this.products = products
        notifyDataSetChanged()
    }
}
