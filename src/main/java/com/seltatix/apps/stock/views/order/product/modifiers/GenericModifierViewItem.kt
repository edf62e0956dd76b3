/*
 * A list entry for a single modifier, kept together with the category it belongs to.
 */
package com.seltatix.apps.stock.views.order.product.modifiers

import com.seltatix.DrabeLioCoreSDK.Models.ProductModifier
import com.seltatix.DrabeLioCoreSDK.Models.ProductModifierCategory

class GenericModifierViewItem(val category: ProductModifierCategory, val modifier: ProductModifier) : ProductDetailsViewItem()
