/*
 * Binds the given fragment to the dashboard config helper using a default-constructed
 * DashboardConfig.
 */
package com.seltatix.apps.stock.views.dashboard

import androidx.fragment.app.Fragment
import com.seltatix.stock.ui.dashboard.DashboardConfig
import com.seltatix.stock.ui.dashboard.DashboardConfigFragmentHelper

class DefaultDashboardConfigHelper(fragment: Fragment)
	: DashboardConfigFragmentHelper(fragment, DashboardConfig())
