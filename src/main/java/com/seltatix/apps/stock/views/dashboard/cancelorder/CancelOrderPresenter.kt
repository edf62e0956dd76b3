/*
 * Decides whether cancelling an order can be offered and asks the view to confirm. On confirmation
 * it deletes the basket, then navigates to the cancel-order destination.
 */
package com.seltatix.apps.stock.views.dashboard.cancelorder

import app.drabelio.manager.BasketManager
import com.seltatix.apps.stock.base.BaseRxPresenter

class CancelOrderPresenter : BaseRxPresenter<CancelOrderView>(), CancelOrderCallback {
    override fun onCancelConfirmed() {
        BasketManager.getInstance().deleteBasket()
        view.navigateToCancelOrder()
    }

    fun promptCancelIfAllowed(): Boolean {
        return if (view.isCancelAllowed()) {
            view.showCancelConfirmation()
            true
        } else {
            false
        }
    }
}
