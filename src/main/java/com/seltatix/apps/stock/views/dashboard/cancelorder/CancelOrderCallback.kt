/*
 * Contract through which the confirmation dialog reports that the user confirmed cancelling.
 */
package com.seltatix.apps.stock.views.dashboard.cancelorder

interface CancelOrderCallback {
    fun onCancelConfirmed()
}
