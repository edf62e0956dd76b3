/*
 * Flags for pizza and nested items, plus a nesting depth that defaults to zero.
 */
package com.seltatix.apps.stock.views.order.product.modifiers

data class ExtraInfo(val isPizza : Boolean = false, val isNested : Boolean = false, val nestedLevel : Int =0)
