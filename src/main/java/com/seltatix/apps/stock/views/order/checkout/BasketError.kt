/*
 * Checkout state that carries the throwable from a failed basket operation.
 */
package com.seltatix.apps.stock.views.order.checkout

data class BasketError(val throwable: Throwable) : CheckoutState()
