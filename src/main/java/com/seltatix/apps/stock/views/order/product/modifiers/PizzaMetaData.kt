/*
 * Fixed key and value metadata pairs for pizza layout, display size, toppings, topping quantity
 * and side options. Several entries share a key and differ only in value: layout is pizza or
 * regular, pizza-display is large or small, and pizza-side-option is left, whole or right. Because
 * the keys repeat, comparing only keys cannot tell these entries apart.
 */
package com.seltatix.apps.stock.views.order.product.modifiers

import com.seltatix.DrabeLioCoreSDK.Models.ProductMetaData

object PizzaMetaData {
    val groupTop = ProductMetaData("group-top", "true")
    val layout = ProductMetaData("layout", "pizza")
    val regularLayout = ProductMetaData("layout", "regular")
    val pizzaDisplayLarge = ProductMetaData("pizza-display", "full-pizza-large")
    val pizzaDisplaySmall = ProductMetaData("pizza-display", "full-pizza-small")
    val pizzaTopping = ProductMetaData("pizza-topping", "true")
    val toppingQuantity = ProductMetaData("topping-quantity", "true")
    val toppingPizzaSides = ProductMetaData("topping-pizza-sides", "true")
    val leftSideOption = ProductMetaData("pizza-side-option", "left-side")
    val wholeSideOption = ProductMetaData("pizza-side-option", "whole")
    val rightSideOption = ProductMetaData("pizza-side-option", "right-side")
}
