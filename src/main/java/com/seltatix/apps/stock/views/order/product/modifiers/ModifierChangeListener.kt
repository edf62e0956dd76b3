/*
 * Receives one or more modifier changes together in a single apply call.
 */
package com.seltatix.apps.stock.views.order.product.modifiers

interface ModifierChangeListener {
    fun apply(vararg changes: Change)
}
