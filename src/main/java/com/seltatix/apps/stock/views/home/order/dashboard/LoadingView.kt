/*
 * Shows and hides a loading indicator; DashboardHomeFragment toggles its refresh spinner.
 */
package com.seltatix.apps.stock.views.home.order.dashboard

interface LoadingView {
    fun showLoading()
    fun hideLoading()
}
