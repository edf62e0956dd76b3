/*
 * A category header list entry that also records how deeply the category is nested.
 */
package com.seltatix.apps.stock.views.order.product.modifiers

import com.seltatix.DrabeLioCoreSDK.Models.ProductModifierCategory

class NestedCategoryHeaderViewItem(val category: ProductModifierCategory, val nestingLevel: Int) : ProductDetailsViewItem()
