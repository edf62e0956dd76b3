/*
 * Sealed root of the checkout states, which BasketError and IdleState extend.
 */
package com.seltatix.apps.stock.views.order.checkout

sealed class CheckoutState
