/*
 * Holds the order amounts the total view binds to. Every amount defaults to zero, except rewards
 * and the promo code, which default to null.
 */
package com.seltatix.apps.stock.views.order.total

data class OrderTotalData(
	val subtotal: Double = 0.0,
	val rewards: Double? = null,
	val tax: Double = 0.0,
	val total: Double = 0.0,
	val tip: Double = 0.0,
	val deliveryFee: Double = 0.0,
	val promoCode: PromoCode? = null
)
