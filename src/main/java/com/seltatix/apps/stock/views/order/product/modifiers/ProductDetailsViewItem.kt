/*
 * Maps each kind of list entry to an integer through its position in the sealed subclass list, and
 * maps the integer back. Both directions read the same list, so they stay consistent with each
 * other.
 */
package com.seltatix.apps.stock.views.order.product.modifiers

import kotlin.reflect.KClass

sealed class ProductDetailsViewItem {
    companion object {
        fun getSealedSubclass(index: Int): KClass<out ProductDetailsViewItem> =
            ProductDetailsViewItem::class.sealedSubclasses.get(index)
    }

    fun sealedIndex(): Int {
        return ProductDetailsViewItem::class.sealedSubclasses.indexOf(this::class)
    }
}
