/*
 * Shows one product category in a list cell: its name and an image loaded with Picasso. create
 * inflates the cell and wraps it, and bind stores the category and fills the views. Taps on the
 * whole cell and on mb_cpb_or share one listener that reports the stored category, so bind must
 * run before any tap can be handled.
 */
package com.seltatix.apps.stock.views.order.menu

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.olo.bubbas33.R
import com.squareup.picasso.Picasso
import com.seltatix.DrabeLioCoreSDK.Models.ProductCategory
import com.seltatix.apps.stock.DrabeLioApplication

class ProductCategoryViewHolder(itemView: View, private val onProductCategoryClick: (ProductCategory) -> Unit) : RecyclerView.ViewHolder(itemView) {

    companion object {
        fun create(parent: ViewGroup, onProductCategoryClick: (ProductCategory) -> Unit): ProductCategoryViewHolder {
            // attachToRoot is false because RecyclerView adds the cell to its parent itself.
            val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.cell_product_category, parent, false)
            return ProductCategoryViewHolder(itemView, onProductCategoryClick)
        }
    }

    /**
     * Null until the first bind, then replaced on each rebind, so a recycled cell reports its
     * current category.
     */
    private var category: ProductCategory? = null

    init {
        with(itemView) {
            val onClick = View.OnClickListener {
                // A tap before any bind has no category to report, so it throws instead of calling
                // back with nothing.
                onProductCategoryClick.invoke(category ?: throw IllegalStateException())
            }
            mb_cpb_or.setOnClickListener(onClick)
            setOnClickListener(onClick)
        }
    }

    fun bind(productCategory: ProductCategory) {
        category = productCategory
        itemView.apply {
            categoryTextView.text = productCategory.name
            // The same placeholder covers both loading and a failed load, so a broken image URL
            // looks like one still loading.
            Picasso.with(DrabeLioApplication.getInstance()).load(productCategory.imageUrl)
                    .placeholder(R.drawable.img_product_category_placeholder)
                    .error(R.drawable.img_product_category_placeholder)
                    .into(categoryImageView)
        }
    }
}

// Views of cell_product_category, looked up by id.
private val View.mb_cpb_or: View
    get() = findViewById(R.id.mb_cpb_or)
/**
 * Each access runs findViewById again, so bind searches the cell's view tree on every call.
 */
private val View.categoryTextView: android.widget.TextView
    get() = findViewById(R.id.categoryTextView)
private val View.categoryImageView: android.widget.ImageView
    get() = findViewById(R.id.categoryImageView)
