/*
 * A list entry that shows a modifier category as a pizza-style header.
 */
package com.seltatix.apps.stock.views.order.product.modifiers

import com.seltatix.DrabeLioCoreSDK.Models.ProductModifierCategory

class PizzaHeaderViewItem(val category: ProductModifierCategory) : ProductDetailsViewItem()
