/*
 * Pushes a fragment's DashboardConfig to its hosting activity whenever that activity implements
 * DashboardConfigListener. As a lifecycle observer it sends the config on each ON_START, and a
 * later assignment sends it immediately if the fragment is already started.
 */
package com.seltatix.stock.ui.dashboard

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import logging.Logger

open class DashboardConfigFragmentHelper(private val fragment: Fragment, dashboardConfig: DashboardConfig) : LifecycleObserver {
    var dashboardConfig = dashboardConfig
        set(newConfig) {
            field = newConfig
            // Before STARTED the new value is only stored, and onStart will deliver it.
            if (fragment.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                updateState(field)
            }
        }

    private fun updateState(dashboardConfig: DashboardConfig) {
        Logger.log("updateState($fragment, $dashboardConfig)")
        val activity = fragment.activity
        if (activity != null && activity is DashboardConfigListener) {
            activity.updateState(dashboardConfig)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        updateState(dashboardConfig)
    }
}
