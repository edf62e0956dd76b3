/*
 * A single shared list entry for a small divider. It carries no data.
 */
package com.seltatix.apps.stock.views.order.product.modifiers

object SmallDividerViewItem : ProductDetailsViewItem()
