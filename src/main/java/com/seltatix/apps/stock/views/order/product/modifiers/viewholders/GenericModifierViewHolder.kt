/*
 * Shows one selectable modifier of a top-level category as a list row. The factory inflates the
 * row layout and builds the holder around it. Each bind forwards the item's category, modifier and
 * change listener to a ModifierRowBinder, which does all the drawing and click wiring.
 */
package com.seltatix.apps.stock.views.order.product.modifiers.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.olo.bubbas33.R
import com.seltatix.apps.stock.views.order.product.modifiers.GenericModifierViewItem
import com.seltatix.apps.stock.views.order.product.modifiers.ModifierChangeListener

open class GenericModifierViewHolder private constructor(view: View) :
    ProductModifierViewHolder<GenericModifierViewItem>(view) {

    /**
     * There is one binder per holder. It looks up the row's child views once and keeps the bound
     * state that its click handlers read later.
     */
    private val modifierBinder: ModifierRowBinder = ModifierRowBinder(view)

    override fun bind(viewItem: GenericModifierViewItem, listener: ModifierChangeListener) {
        modifierBinder.bind(viewItem.category, viewItem.modifier, listener);
    }

    companion object Factory {
        fun create(parent: ViewGroup): GenericModifierViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.row_product_modifier, parent, false)

            return GenericModifierViewHolder(view)
        }
    }
}
