/*
 * Shows a category header indented under its parent. It inflates the nested header layout, fills
 * in the name and selection hint through the same ModifierCategoryBinder as top-level headers, and
 * then widens the layout's leading space according to the item's nesting level.
 */
package com.seltatix.apps.stock.views.order.product.modifiers.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.olo.bubbas33.R
import com.seltatix.apps.stock.views.order.product.modifiers.ModifierChangeListener
import com.seltatix.apps.stock.views.order.product.modifiers.NestedCategoryHeaderViewItem

class NestedCategoryHeaderViewHolder private constructor(view: View) :
    ProductModifierViewHolder<NestedCategoryHeaderViewItem>(view) {

    override fun bind(viewItem: NestedCategoryHeaderViewItem, listener: ModifierChangeListener) {
        ModifierCategoryBinder.bind(itemView, viewItem.category)
        // The indent is set on every bind because a reused view may have held a row at a different
        // depth.
        NestedSpaceBinder.bindSpacing(itemView, viewItem.nestingLevel)
    }

    companion object Factory {
        fun create(parent: ViewGroup): NestedCategoryHeaderViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.modifier_nested_section_header, parent, false)
            return NestedCategoryHeaderViewHolder(view)
        }
    }
}
