/*
 * Shows a modifier row belonging to a nested category. Drawing, selection state and click handling
 * are all delegated to a ModifierRowBinder over the nested row layout, exactly as for top-level
 * rows. The only extra step is setting the indent from the item's nesting level after the row is
 * bound.
 */
package com.seltatix.apps.stock.views.order.product.modifiers.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.olo.bubbas33.R
import com.seltatix.apps.stock.views.order.product.modifiers.ModifierChangeListener
import com.seltatix.apps.stock.views.order.product.modifiers.NestedGenericModifierViewItem

open class NestedGenericModifierViewHolder private constructor(itemView: View) :
    ProductModifierViewHolder<NestedGenericModifierViewItem>(itemView) {

    private val binder: ModifierRowBinder = ModifierRowBinder(itemView)

    override fun bind(viewItem: NestedGenericModifierViewItem, listener: ModifierChangeListener) {
        binder.bind(viewItem.category, viewItem.modifier, listener);
        // The spacing is reapplied on each bind, so a reused row takes the width for its current
        // depth.
        NestedSpaceBinder.bindSpacing(this.itemView, viewItem.nestingLevel)
    }

    companion object Factory {
        fun create(parent: ViewGroup): NestedGenericModifierViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.row_nested_product_modifier, parent, false)

            return NestedGenericModifierViewHolder(view)
        }
    }
}
