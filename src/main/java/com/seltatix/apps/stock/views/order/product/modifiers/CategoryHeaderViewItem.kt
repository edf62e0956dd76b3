/*
 * A list entry that shows a modifier category as a header.
 */
package com.seltatix.apps.stock.views.order.product.modifiers

import com.seltatix.DrabeLioCoreSDK.Models.ProductModifierCategory

class CategoryHeaderViewItem(val category: ProductModifierCategory) : ProductDetailsViewItem()
