/*
 * Binds one condiment row: a title, a quantity and two buttons that turn taps into
 * CondimentListener calls. The listener is fetched from the provider on each tap. Each click
 * handler captures the data from its own bind, so rows must be rebound after the basket changes to
 * act on current quantities.
 */
package com.seltatix.apps.stock.views.order.checkout

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.olo.bubbas33.R
import com.seltatix.apps.stock.ViewIds
import com.seltatix.drabelio.android.common.views.DrabeLioTextView

internal class CondimentViewHolder private constructor(
    view: View,
    val listenerProvider: () -> CondimentListener
) : RecyclerView.ViewHolder(view) {
  fun bind(condimentData: CondimentData) {
    itemView.run {
      findViewById<TextView>(ViewIds.condimentTitle).apply {
        text = condimentData.product.productName
      }
      findViewById<DrabeLioTextView>(ViewIds.modifierQuantity).apply {
        text = condimentData.quantity.toString()
      }

      // For a product not in the basket this calls onAdd; otherwise it requests the quantity plus
      // one, so 2 becomes 3.
      findViewById<ImageButton>(ViewIds.increaseQuantity)
          .setOnClickListener {

            if (condimentData.isInBasket)
              listenerProvider().onQuantityChange(condimentData, condimentData.quantity + 1)
            else
              listenerProvider().onAdd(condimentData)
          }

      findViewById<ImageButton>(ViewIds.decreaseQuantity).apply {
        // Decreasing is disabled while the quantity is 0.
        isEnabled = condimentData.isInBasket
      }

      findViewById<ImageButton>(ViewIds.decreaseQuantity)
          .setOnClickListener {
            // Above 1 the quantity steps down, so 2 becomes 1; at 1 the line is removed.
            if (condimentData.quantity > 1)
              listenerProvider().onQuantityChange(condimentData, condimentData.quantity - 1)
            else
              listenerProvider().onRemove(condimentData)

          }
    }
  }

  companion object Factory {

    fun create(
        parent: ViewGroup,
        getListener: () -> CondimentListener
    ) = CondimentViewHolder(
        view = LayoutInflater.from(parent.context)
            .inflate(
                R.layout.condiment_view_item_layout,
                parent,
                false
            ),
        listenerProvider = getListener
    )

  }

}
