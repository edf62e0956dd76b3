/*
 * Indents a nested row by resizing its side Space to one dimension unit per nesting level.
 */
package com.seltatix.apps.stock.views.order.product.modifiers.viewholders

import android.view.View
import android.widget.Space
import com.olo.bubbas33.R

object NestedSpaceBinder {
    fun bindSpacing(itemView: View, nestingLevel: Int) {
        val sideSpaceView = itemView.findViewById<Space?>(R.id.nested_modifier_space) ?: return

        val dimension = itemView.resources.getDimension(R.dimen.modifiers_nested_space)
        val layoutParams = sideSpaceView.layoutParams
        // For example, level 2 gives twice the dimension and level 0 gives zero width. Layouts
        // without the space return early above.
        layoutParams.width = (dimension * nestingLevel).toInt()

        sideSpaceView.layoutParams = layoutParams
    }
}
