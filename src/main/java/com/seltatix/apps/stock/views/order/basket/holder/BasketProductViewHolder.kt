/*
 * Wraps one inflated basket row and hands binding over to the BasketProductView at the row's root,
 * passing the listener and editable flag through unchanged.
 */
package com.seltatix.apps.stock.views.order.basket.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.olo.bubbas33.R
import com.seltatix.DrabeLioCoreSDK.Models.BasketProduct
import com.seltatix.DrabeLioCoreSDK.Models.Product
import com.seltatix.apps.stock.views.order.basket.BasketProductListener
import com.seltatix.apps.stock.views.order.basket.BasketProductView
import app.drabelio.manager.MenuCache

class BasketProductViewHolder constructor(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater
        .from(parent.context)
        .inflate(R.layout.basket_product_view_layout, parent, false)) {

    /**
     * The cast requires the root of basket_product_view_layout to be a BasketProductView;
     * otherwise building the holder throws ClassCastException.
     */
    private val productView = itemView as BasketProductView

    /**
     * JvmOverloads gives Java callers a two-argument bind whose editable flag defaults to false.
     */
    @JvmOverloads
    fun bind(basketProduct: BasketProduct, basketViewListener: BasketProductListener, editable: Boolean = false) {
        val productMenuService = MenuCache.getInstance()
        val product = productMenuService.productsById[basketProduct.productId] as Product?
        productView.bind(basketProduct, basketViewListener, editable)
    }
}
