/*
 * Callback for the pay-in-store choice being toggled or cancelled.
 */
package com.seltatix.apps.stock.views.order.checkout

interface PayInStoreListener {
    fun onPayInStoreChanged(isPayInStoreSelected: Boolean)
    fun onCancel()
}
