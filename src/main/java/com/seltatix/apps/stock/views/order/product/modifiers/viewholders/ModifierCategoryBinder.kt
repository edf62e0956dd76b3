/*
 * Fills in a category header. It sets the name, marks the name view as an accessibility heading,
 * and picks a subheader from how many modifiers are selected against the category's selection
 * limit. Both the top-level and the nested header holders call it on their item views.
 */
package com.seltatix.apps.stock.views.order.product.modifiers.viewholders

import android.view.View
import com.olo.bubbas33.R
import com.seltatix.DrabeLioCoreSDK.Models.ProductModifierCategory
import com.seltatix.apps.stock.ViewIds
import com.seltatix.drabelio.android.common.AccessibilityUtils
import com.seltatix.drabelio.android.common.views.DrabeLioTextView

object ModifierCategoryBinder {
    fun bind(itemView: View, category: ProductModifierCategory) {
        // Setting the category name
        itemView.findViewById<DrabeLioTextView>(ViewIds.sectionHeader).text = category.name
        // Registers the name as a heading description, so accessibility services can treat it as a
        // section title.
        AccessibilityUtils.setHeadingDescription(itemView.findViewById<DrabeLioTextView>(ViewIds.sectionHeader).context, itemView.findViewById<DrabeLioTextView>(ViewIds.sectionHeader), category.name)

        val selected: Int = category.selectedModifierAggregate
        val max: Int = category.maxSelects

        // Setting the subheader text to show upto how many the user can choose
        if (selected == 0 && max > 0) {
            // Nothing is chosen yet, so the subheader states the limit. A max of 1 gives the fixed
            // "choose one" text, and a max of 3 formats that string with 3.
            if (max == 1) {
                itemView.findViewById<DrabeLioTextView>(ViewIds.sectionSubheader).text = itemView.context.getString(R.string.productModifierChooseOne)
            } else {
                val res = itemView.context.getString(R.string.productModifierChooseNum)
                itemView.findViewById<DrabeLioTextView>(ViewIds.sectionSubheader).text = String.format(res, max)
            }

            itemView.findViewById<DrabeLioTextView>(ViewIds.sectionSubheader).visibility = View.VISIBLE
        } else if (selected > 0 && max > 0) {
            // Once something is chosen, the string is formatted with both counts, for example 2
            // and 3 for two picked out of three allowed.
            val res = itemView.context.getString(R.string.productModifierSelectedOf)
            itemView.findViewById<DrabeLioTextView>(ViewIds.sectionSubheader).text = String.format(res, selected, max)
            itemView.findViewById<DrabeLioTextView>(ViewIds.sectionSubheader).visibility = View.VISIBLE
        } else {
            // With no positive limit the subheader is hidden. Its text is also cleared so nothing
            // from an earlier bind stays on the view.
            itemView.findViewById<DrabeLioTextView>(ViewIds.sectionSubheader).text = ""
            itemView.findViewById<DrabeLioTextView>(ViewIds.sectionSubheader).visibility = View.GONE
        }
    }
}
