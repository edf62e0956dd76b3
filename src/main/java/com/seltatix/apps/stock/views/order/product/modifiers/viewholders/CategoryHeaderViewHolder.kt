/*
 * Shows a top-level modifier category as a section header row. The factory inflates the header
 * layout, and bind passes the row's category to ModifierCategoryBinder, which fills in the name
 * and the selection hint. The change listener goes unused because a header takes no input.
 */
package com.seltatix.apps.stock.views.order.product.modifiers.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.olo.bubbas33.R
import com.seltatix.DrabeLioCoreSDK.Models.ProductModifierCategory
import com.seltatix.apps.stock.views.order.product.modifiers.CategoryHeaderViewItem
import com.seltatix.apps.stock.views.order.product.modifiers.ModifierChangeListener

class CategoryHeaderViewHolder private constructor(view: View) :
    ProductModifierViewHolder<CategoryHeaderViewItem>(view) {

    /**
     * Can also be called directly with a bare category, outside the view-item path.
     */
    fun bindCategory(category: ProductModifierCategory) {
        ModifierCategoryBinder.bind(itemView, category)
    }

    override fun bind(viewItem: CategoryHeaderViewItem, listener: ModifierChangeListener) {
        bindCategory(viewItem.category)
    }

    companion object Factory {
        fun create(parent: ViewGroup): CategoryHeaderViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.modifier_section_header, parent, false)
            return CategoryHeaderViewHolder(view)
        }
    }
}
