/*
 * A pizza topping list entry built from a modifier alone, with no category.
 */
package com.seltatix.apps.stock.views.order.product.modifiers

import com.seltatix.DrabeLioCoreSDK.Models.ProductModifier

class PizzaToppingSolidViewItem(val modifier: ProductModifier) : ProductDetailsViewItem()
