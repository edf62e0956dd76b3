/*
 * Holds one product grid cell. bind shows the product's name and large mobile image, loaded
 * through Picasso with a placeholder. The select button reports the bound product through the
 * callback given at creation.
 */
package com.seltatix.apps.stock.views.order.menu.productlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.olo.bubbas33.R
import com.squareup.picasso.Picasso
import com.seltatix.DrabeLioCoreSDK.Models.Product
import com.seltatix.apps.stock.ViewIds
import com.seltatix.apps.stock.utils.getMobileLargeImage
import com.seltatix.drabelio.android.common.views.DrabeLioButton
import com.seltatix.drabelio.android.common.views.DrabeLioTextView

class ProductViewHolder
internal constructor(itemView: View,
                     private val onProductSelected: (Product) -> Unit) : RecyclerView.ViewHolder(itemView) {
    private lateinit var product: Product

    // The click listener is set once per holder and reads whichever product was bound last, so
    // bind must run before a click is handled.
    init {
        itemView.findViewById<DrabeLioButton>(ViewIds.selectButton)
                .setOnClickListener {
                    onProductSelected(product)
                }
    }

    fun bind(product: Product) {
        this.product = product
        val nameTextView = itemView.findViewById<DrabeLioTextView>(ViewIds.productTextView)
        nameTextView.text = product.productName
        val context = itemView.context
        val requestCreator = Picasso.with(context.applicationContext)
                .load(product.getMobileLargeImage())
        // The same placeholder is shown while the image loads and when the load fails.
        requestCreator.placeholder(R.drawable.product_placeholder_thumb)
        requestCreator.error(R.drawable.product_placeholder_thumb)
        requestCreator.into(itemView.findViewById<AppCompatImageView>(ViewIds.productImageView))
    }

    companion object Factory {
        fun create(parent: ViewGroup,
                   onProductSelected: (Product) -> Unit): ProductViewHolder {
            // Inflated against the parent for layout params but not attached, since the
            // RecyclerView adds it itself.
            val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.row_product_item, parent, false)
            return ProductViewHolder(view, onProductSelected)
        }
    }
}
