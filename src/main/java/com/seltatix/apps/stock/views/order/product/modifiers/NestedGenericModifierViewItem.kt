/*
 * A modifier list entry that carries its category and its nesting depth, the nested counterpart of
 * the generic modifier entry.
 */
package com.seltatix.apps.stock.views.order.product.modifiers

import com.seltatix.DrabeLioCoreSDK.Models.ProductModifier
import com.seltatix.DrabeLioCoreSDK.Models.ProductModifierCategory

class NestedGenericModifierViewItem(val category: ProductModifierCategory, val modifier: ProductModifier, val nestingLevel: Int) : ProductDetailsViewItem()
