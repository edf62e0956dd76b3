/*
 * Fills one featured product card with its name, description and a Picasso image. The category
 * placeholder shows while the image loads and when it fails. create inflates the card layout. bind
 * fills the views and points the start-order button at this product.
 */
package com.seltatix.apps.stock.views.order.menu.products

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.olo.bubbas33.R
import com.squareup.picasso.Picasso
import com.seltatix.DrabeLioCoreSDK.Models.Product
import com.seltatix.apps.stock.DrabeLioApplication

class ProductViewHolder(view: View, val onProductClick: (Product) -> Unit) : RecyclerView.ViewHolder(view) {

    companion object {
        fun create(parent: ViewGroup, onProductClick: (Product) -> Unit): ProductViewHolder {
            val view = LayoutInflater
                    .from(parent.context)
                    .inflate(R.layout.menu_featured_product_view_holder_layout, parent, false)
            return ProductViewHolder(view, onProductClick)
        }
    }

    /**
     * with(itemView) lets the view lookups below resolve against the card's own views.
     */
    fun bind(product: Product) = with(itemView) {
        productNameTextView.text = product.productName
        productDescriptionTextView.text = product.description
        Picasso.with(DrabeLioApplication.getInstance()).load(product.imageUrl)
                .placeholder(R.drawable.img_product_category_placeholder)
                .error(R.drawable.img_product_category_placeholder)
                .into(iv_product_mfpvhl)
        // A new listener is set on every bind, so a recycled card reports the product it last
        // showed, never an earlier one.
        mb_start_order_mfpvhl.setOnClickListener {
            onProductClick.invoke(product)
        }
    }

}

// Views of menu_featured_product_view_holder_layout, looked up by id.
private val View.productNameTextView: android.widget.TextView
    get() = findViewById(R.id.productNameTextView)
/**
 * Each getter runs findViewById on every access, so every bind looks up all four views again.
 */
private val View.productDescriptionTextView: android.widget.TextView
    get() = findViewById(R.id.productDescriptionTextView)
private val View.iv_product_mfpvhl: android.widget.ImageView
    get() = findViewById(R.id.iv_product_mfpvhl)
private val View.mb_start_order_mfpvhl: View
    get() = findViewById(R.id.mb_start_order_mfpvhl)
