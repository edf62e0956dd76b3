/*
 * Post-processes the flat modifier row list by putting a small divider between each pair of
 * neighbouring pizza-topping rows.
 */
package com.seltatix.apps.stock.views.order.product

import com.seltatix.apps.stock.views.order.product.modifiers.PizzaToppingPartialViewItem
import com.seltatix.apps.stock.views.order.product.modifiers.PizzaToppingSolidViewItem
import com.seltatix.apps.stock.views.order.product.modifiers.ProductDetailsViewItem
import com.seltatix.apps.stock.views.order.product.modifiers.SmallDividerViewItem

fun List<ProductDetailsViewItem>.addDividers(): List<ProductDetailsViewItem> {
    return insertDividers()
}

/**
 * Builds a new list and leaves the input untouched; e.g. [Solid, Partial, Other, Solid] becomes
 * [Solid, Divider, Partial, Other, Solid]. An empty list gives an empty list.
 */
private fun List<ProductDetailsViewItem>.insertDividers(): List<ProductDetailsViewItem> {
    val listWithDividers = mutableListOf<ProductDetailsViewItem>()
    forEachIndexed { index, item ->
        listWithDividers.add(item)
        if (index + 1 < this.size) {
            val nextItem = this[index + 1]
            if (item.isPizzaTopping() && nextItem.isPizzaTopping()) {
                listWithDividers.add(SmallDividerViewItem)
            }
        }
    }
    return listWithDividers
}

/**
 * Solid and partial topping rows both count, so a divider also goes between mixed pairs.
 */
private fun ProductDetailsViewItem.isPizzaTopping(): Boolean {
    return this is PizzaToppingSolidViewItem || this is PizzaToppingPartialViewItem
}
