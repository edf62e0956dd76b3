/*
 * Inflates the small divider row as a modifier-list view holder. It adds no binding of its own, so
 * the base class's empty bind leaves the row as inflated.
 */
package com.seltatix.apps.stock.views.order.product.modifiers.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.olo.bubbas33.R
import com.seltatix.apps.stock.views.order.product.modifiers.GenericModifierViewItem

open class DividerViewHolder private constructor(view:View):ProductModifierViewHolder<GenericModifierViewItem>(view) {

    companion object Factory {
        fun create(parent: ViewGroup): DividerViewHolder =
            DividerViewHolder(LayoutInflater.from(parent.context)
                .inflate(R.layout.row_small_divider,
                    parent,
                    false))
    }
}
