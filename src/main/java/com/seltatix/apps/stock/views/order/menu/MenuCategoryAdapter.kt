/*
 * Feeds a RecyclerView one ProductCategoryViewHolder row per category and passes the click
 * callback to each holder it creates. The list is replaced as a whole by setCategories or emptied
 * by clearCategories, and both redraw every row.
 */
package com.seltatix.apps.stock.views.order.menu

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.seltatix.DrabeLioCoreSDK.Models.ProductCategory

class MenuCategoryAdapter(private val onProductCategoryClick: (ProductCategory) -> Unit) :
    RecyclerView.Adapter<ProductCategoryViewHolder>() {

    private var categories = listOf<ProductCategory>()

    fun setCategories(categories: List<ProductCategory>) {
        this.categories = categories
        notifyDataSetChanged()
    }

    fun clearCategories() {
        this.categories = listOf()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ProductCategoryViewHolder.create(parent, onProductCategoryClick)

    override fun onBindViewHolder(holder: ProductCategoryViewHolder, position: Int) =
        holder.bind(categories[position])

    override fun getItemCount() = categories.size
}
