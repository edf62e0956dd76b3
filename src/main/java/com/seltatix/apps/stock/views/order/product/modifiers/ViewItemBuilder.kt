/*
 * Flattens a tree of modifier categories and modifiers into one ordered list of view items. A
 * category emits a header followed by its modifiers' items, and a modifier emits a topping row or
 * a generic row. A selected modifier that owns subcategories also emits those subcategories, built
 * recursively one nesting level deeper. ExtraInfo is copied down the recursion to carry the
 * nesting flag, the nesting level and the pizza flag, so no state is shared between calls.
 */
package com.seltatix.apps.stock.views.order.product.modifiers

import com.seltatix.DrabeLioCoreSDK.Models.ProductMetaData
import com.seltatix.DrabeLioCoreSDK.Models.ProductModifier
import com.seltatix.DrabeLioCoreSDK.Models.ProductModifierCategory

object ViewItemBuilder {

    fun buildViewItems(
        categories: List<ProductModifierCategory>,
        extraInfo: ExtraInfo
    ): List<ProductDetailsViewItem> {
        return categories.toViewItemList(extraInfo)
    }

    /**
     * If the metadata list is null, the tag counts as absent.
     */
    private fun ProductModifier.hasMetaData(metaData: ProductMetaData): Boolean {
        return this.metaDataList?.contains(metaData) ?: false
    }

    private fun ProductModifierCategory.hasMetaData(metaData: ProductMetaData): Boolean {
        return this.metaDataList?.contains(metaData) ?: false
    }

    /**
     * True when any of this modifier's own subcategories carries the tag. A null subcategory list
     * gives false.
     */
    private fun ProductModifier.hasCategoryMetaData(metaData: ProductMetaData): Boolean {
        return this.modifierCategories?.any {
            it.hasMetaData(metaData)
        } ?: false
    }

    private fun ProductModifierCategory.hasModifierMetaData(metaData: ProductMetaData): Boolean {
        return this.modifiers?.any {
            it.hasMetaData(metaData)
        } ?: false
    }

    /**
     * Decided only by the category's groupTop tag. The modifier and extraInfo are not consulted.
     */
    private fun ProductModifier.isGenericModifier(
        category: ProductModifierCategory,
        extraInfo: ExtraInfo
    ): Boolean {
        return category.hasMetaData(PizzaMetaData.groupTop)
    }

    /**
     * True for a modifier that is selected in this category and has at least one subcategory to
     * expand below it.
     */
    private fun ProductModifier.isLeafSelected(
        category: ProductModifierCategory,
        extraInfo: ExtraInfo
    ): Boolean {
        val isSelected = category.isSelected(this)
        return isSelected && !this.modifierCategories.isNullOrEmpty()
    }

    /**
     * All three conditions must hold: the category has the layout tag, and its modifiers include
     * both large-display and small-display tags.
     */
    private fun ProductModifierCategory.isPizzaCategory(): Boolean {
        return this.hasMetaData(PizzaMetaData.layout) &&
            this.hasModifierMetaData(PizzaMetaData.pizzaDisplayLarge) &&
            this.hasModifierMetaData(PizzaMetaData.pizzaDisplaySmall)
    }

    private fun ProductModifier.isPartialPizzaTopping(extraInfo: ExtraInfo): Boolean {
        return this.hasMetaData(PizzaMetaData.pizzaTopping) &&
            this.hasCategoryMetaData(PizzaMetaData.toppingPizzaSides)
    }

    /**
     * A topping with a quantity subcategory counts as solid only when it has no sides subcategory.
     * A topping with both is handled as partial.
     */
    private fun ProductModifier.isSolidPizzaTopping(extraInfo: ExtraInfo): Boolean {
        return this.hasMetaData(PizzaMetaData.pizzaTopping) &&
            this.hasCategoryMetaData(PizzaMetaData.toppingQuantity) &&
            !this.hasCategoryMetaData(PizzaMetaData.toppingPizzaSides)
    }

    private fun ProductModifier.toViewItems(
        category: ProductModifierCategory,
        extraInfo: ExtraInfo
    ): List<ProductDetailsViewItem> {

        // The order of these checks decides the row. Toppings are tested first, then groupTop.
        // Because of that, a selected modifier in a groupTop category becomes a plain generic row
        // here, and its subcategories are added later by the category branch.
        return if (this.isSolidPizzaTopping(extraInfo)) {
            listOf(PizzaToppingSolidViewItem(this))
        } else if (this.isPartialPizzaTopping(extraInfo)) {
            listOf(PizzaToppingPartialViewItem(category, this))
        } else if (this.isGenericModifier(category, extraInfo)) {
            listOf(GenericModifierViewItem(category, this))
        } else if (this.isLeafSelected(category, extraInfo)) {
                // The same modifier is drawn as an indented row when the caller is already nested.
                val viewItem = if (extraInfo.isNested) {
                    NestedGenericModifierViewItem(category, this, extraInfo.nestedLevel)
                } else {
                    GenericModifierViewItem(category, this)
                }
                // Children are built with isNested true and the level raised by one. For example,
                // if the caller is at level 0, the subcategories get nested headers at level 1. A
                // selected modifier under them would put its own children at level 2.
                listOf(viewItem) + (this.modifierCategories?.toViewItemList(
                    extraInfo.copy(
                        isNested = true,
                        nestedLevel = extraInfo.nestedLevel + 1
                    )
                ) ?: emptyList())
        } else {
            // An unselected modifier, or one with no subcategories, yields a single row.
            if (extraInfo.isNested) {
                listOf(NestedGenericModifierViewItem(category, this, extraInfo.nestedLevel))
            } else {
                listOf(GenericModifierViewItem(category, this))
            }
        }
    }

    private fun ProductModifierCategory.toViewItems(extraInfo: ExtraInfo): List<ProductDetailsViewItem> {
        return if (this.isPizzaCategory()) { // PIZZA
            // Only the first selected modifier's subcategories are expanded under the pizza
            // header. They are built with isPizza set and the other ExtraInfo fields kept. With no
            // selection, only the header is shown.
            listOf(PizzaHeaderViewItem(this)) + if (this.selectedModifiers.isNotEmpty()) {
                this.selectedModifiers.get(0).productModifier.modifierCategories.toViewItemList(
                    extraInfo.copy(
                        isPizza = true
                    )
                )
            } else emptyList()
        } else if (this.hasMetaData(PizzaMetaData.groupTop)) {
            // A groupTop category emits a header, then its modifiers, then the subcategories of
            // every selected modifier. Those subcategories are built with a fresh ExtraInfo(), so
            // they ignore the caller's nesting state.
            listOf(CategoryHeaderViewItem(this)) +
                this.modifiers.flatMap {
                    it.toViewItems(this, extraInfo)
                } +
                (this.selectedModifiers?.flatMap {
                    it.productModifier.modifierCategories?.toViewItemList(ExtraInfo()) ?: emptyList()
                } ?: emptyList())

        } else if (extraInfo.isNested) {
            // Inside a nested branch, the header is indented to the current level, and its
            // modifiers inherit the same extraInfo.
            listOf(NestedCategoryHeaderViewItem(this, extraInfo.nestedLevel)) + this.modifiers.flatMap {
                it.toViewItems(this, extraInfo)
            }
        } else {
            listOf(CategoryHeaderViewItem(this)) + this.modifiers.flatMap {
                it.toViewItems(this, extraInfo)
            }
        }
    }

    /**
     * Keeps the input order, joining each category's items one after another.
     */
    private fun List<ProductModifierCategory>.toViewItemList(extraInfo: ExtraInfo): List<ProductDetailsViewItem> {
        return this.flatMap { category ->
            category.toViewItems(extraInfo)
        }
    }
}
