/*
 * View operations the cancel-order presenter drives: navigation, the allowed check and the
 * confirmation prompt.
 */
package com.seltatix.apps.stock.views.dashboard.cancelorder

interface CancelOrderView {
    fun navigateToCancelOrder()
    fun isCancelAllowed(): Boolean
    fun showCancelConfirmation()
}
