package com.seltatix.apps.stock.views.order.checkout

/**
 * A single shared instance with no payload, matched with is or ==.
 */
object IdleState : CheckoutState()
