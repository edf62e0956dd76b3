/*
 * Feeds a RecyclerView with the basket's products. It inflates one BasketProductViewHolder per row
 * and binds each row to the shared listener in read-only mode.
 */
package com.seltatix.apps.stock.views.order.basket

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.seltatix.DrabeLioCoreSDK.Models.BasketProduct
import com.seltatix.apps.stock.views.order.basket.holder.BasketProductViewHolder

class BasketProductAdapter : RecyclerView.Adapter<BasketProductViewHolder>() {

    var listener: BasketProductListener = BasketProductListener.NoOpBasketProductListener

    /**
     * Assigning a new list redraws every row through notifyDataSetChanged, so the whole list is
     * swapped in rather than diffed.
     */
    var products: List<BasketProduct> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onBindViewHolder(holder: BasketProductViewHolder, position: Int) {
        // Rows from this adapter are always bound with editable false, whatever listener is set.
        holder.bind(products[position], listener, false)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BasketProductViewHolder {
        return BasketProductViewHolder(parent)
    }

    override fun getItemCount(): Int {
        return products.size
    }
}
