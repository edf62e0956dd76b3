/*
 * Extension helpers that find a modifier's nested pizza sub-categories by metadata tag. The
 * primary category is the one tagged with the pizza-sides marker, and the secondary one is tagged
 * with the topping-quantity marker. Each search returns the first match in list order, or null
 * when the category list is null or nothing matches.
 */
package com.seltatix.apps.stock.views.order.product.modifiers.viewholders

import com.seltatix.DrabeLioCoreSDK.Models.ProductModifier
import com.seltatix.DrabeLioCoreSDK.Models.ProductModifierCategory
import com.seltatix.apps.stock.views.order.product.modifiers.PizzaMetaData

fun ProductModifier.findPrimaryCategory(): ProductModifierCategory? {
    return findPrimaryCategoryInternal(this)
}

fun ProductModifier.findSecondaryCategory(): ProductModifierCategory? {
    return findSecondaryCategoryInternal(this)
}

private fun findPrimaryCategoryInternal(modifier: ProductModifier): ProductModifierCategory? {
    return modifier.modifierCategories?.firstOrNull {
        it.metaDataList?.contains(PizzaMetaData.toppingPizzaSides) == true
    }
}

private fun findSecondaryCategoryInternal(modifier: ProductModifier): ProductModifierCategory? {
    return modifier.modifierCategories?.firstOrNull {
        it.metaDataList?.contains(PizzaMetaData.toppingQuantity) == true
    }
}
