package com.seltatix.apps.stock.views.dashboard

import android.os.Bundle
import com.seltatix.apps.stock.views.home.order.SelectStoreFragment

/**
 * Entry point for the order flow inside the dashboard; applies the default dashboard configuration.
 */
class DashboardOrderFragment : SelectStoreFragment() {
    /**
     * The order flow here always uses delivery mode index 0.
     */
    override fun getDeliveryModeIndex(): Int
        = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the default dashboard config for as long as this fragment's lifecycle lasts.
        lifecycle.addObserver(DefaultDashboardConfigHelper(this))
    }
}
