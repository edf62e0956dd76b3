/*
 * Dashboard info that wraps one recent order as a data class.
 */
package com.seltatix.apps.stock.views.dashboard

import com.seltatix.DrabeLioCoreSDK.Models.RecentOrder

data class RecentOrderInfo(val recentOrder: RecentOrder) : DashboardInfo()
