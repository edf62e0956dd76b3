/*
 * Pairs a promo code's name with its discount amount.
 */
package com.seltatix.apps.stock.views.order.total

data class PromoCode(
    val name: String,
    val discount: Double)
