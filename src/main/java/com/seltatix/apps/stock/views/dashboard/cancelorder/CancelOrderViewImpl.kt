/*
 * Implements the cancel-order view on top of an Activity and a NavController. It uses the current
 * destination and the back stack to decide whether cancelling is allowed, and shows a dialog whose
 * positive button calls back into the presenter.
 */
package com.seltatix.apps.stock.views.dashboard.cancelorder

import android.app.Activity
import android.content.DialogInterface
import androidx.navigation.NavController
import com.olo.bubbas33.R
import com.seltatix.drabelio.android.common.utils.AlertDialogs

class CancelOrderViewImpl(
    private val activity: Activity,
    private val navController: NavController,
    private val presenter: CancelOrderCallback
) : CancelOrderView {
    override fun navigateToCancelOrder() {
        navController.navigate(R.id.nav_action_global_cancel_order)
    }

    override fun isCancelAllowed(): Boolean {
        val currentDestinationId = navController.currentDestination?.id

        // Allowed only when the menu or the basket is current and the other one is not beneath it
        // on the back stack; e.g. current nav_basket with nav_menu on the stack gives false, and
        // any other current destination gives false.
        return if (currentDestinationId == R.id.nav_menu) {
            !BackStackUtils.isOnBackStack(navController, R.id.nav_basket)
        } else {
            currentDestinationId == R.id.nav_basket &&
                !BackStackUtils.isOnBackStack(navController, R.id.nav_menu)
        }
    }

    override fun showCancelConfirmation() {
        AlertDialogs.showConfirmDialog(
            activity,
            activity.getString(R.string.basketDeletePrompt),
            activity.getString(R.string.basketDeleteOrderText),
            activity.getString(R.string.basketDeleteText),
            DialogInterface.OnClickListener { _, _ -> presenter.onCancelConfirmed() },
            activity.getString(R.string.confirmationCancel), null,
            true
        )
    }
}
