/*
 * Entry point that turns modifier categories into display items, passing ExtraInfo() to
 * ViewItemBuilder when the caller gives none.
 */
package com.seltatix.apps.stock.views.order.product.modifiers

import com.seltatix.DrabeLioCoreSDK.Models.ProductModifierCategory

object ModifierViewItemFactory {

    fun buildViewItems(
        categories: List<ProductModifierCategory>,
        extraInfo: ExtraInfo = ExtraInfo()
    ): List<ProductDetailsViewItem> {
        return ViewItemBuilder.buildViewItems(categories, extraInfo)
    }
}
