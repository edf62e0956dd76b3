/*
 * Turns dashboard events into screen actions and keeps no state. Two events run global nav-graph
 * actions, one navigates by destination id, and a start-order failure shows its message in an
 * alert dialog.
 */
package com.seltatix.apps.stock.views.dashboard

import android.app.Activity
import androidx.navigation.NavController
import com.olo.bubbas33.R
import com.seltatix.apps.stock.NavGraphDirections
import com.seltatix.drabelio.android.common.utils.AlertDialogs

object DashboardNavigator {
	fun showError(activity: Activity, throwable: Throwable) {
		AlertDialogs.showAlert(activity, throwable.message)
	}

	fun handleEvent(activity: Activity, navController: NavController, event: DashboardEvent) {
		when (event) {
			OrderTimeSelection -> navController.navigate(R.id.nav_order_time_selection)
			is StartOrderError -> showError(activity, event.throwable)
			NavigateToOrderList -> navController.navigate(NavGraphDirections.actionGlobalOpenMenu())
			NavigateToHome -> navController.navigate(NavGraphDirections.actionGlobalOpenBasket())
		}
	}
}
