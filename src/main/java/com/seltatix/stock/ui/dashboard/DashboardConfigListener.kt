/*
 * Implemented by an activity to receive a fragment's DashboardConfig updates.
 */
package com.seltatix.stock.ui.dashboard

interface DashboardConfigListener {
    fun updateState(dashboardConfig: DashboardConfig)
}
