package com.seltatix.apps.stock.views.order.product.modifiers.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.seltatix.apps.stock.views.order.product.modifiers.ModifierChangeListener
import com.seltatix.apps.stock.views.order.product.modifiers.ProductDetailsViewItem

/**
 * Base for modifier rows; the adapter calls bindViewItem and each subclass overrides bind with its
 * own item type T.
 */
abstract class ProductModifierViewHolder<T: ProductDetailsViewItem>(view:View):RecyclerView.ViewHolder(view) {

    fun bindViewItem(viewItem: ProductDetailsViewItem, listener: ModifierChangeListener) {
        // Unfortunately we can't back generics via reflection, so we handle this via a cast instead.
        val bindableItem = viewItem as T
        bind(bindableItem, listener)
    }

    /**
     * The default does nothing, so rows without data need no override.
     */
    open fun bind(viewItem: T, listener: ModifierChangeListener) {
        // Override me please
    }
}
