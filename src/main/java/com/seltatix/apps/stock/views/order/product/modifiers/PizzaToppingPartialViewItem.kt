/*
 * A pizza topping list entry holding a modifier together with the parent category it belongs to.
 */
package com.seltatix.apps.stock.views.order.product.modifiers

import com.seltatix.DrabeLioCoreSDK.Models.ProductModifier
import com.seltatix.DrabeLioCoreSDK.Models.ProductModifierCategory

class PizzaToppingPartialViewItem(val parent: ProductModifierCategory, val modifier: ProductModifier) : ProductDetailsViewItem()
