/*
 * Screen callbacks: showLoading first, then hideLoading, and showRecentOrders only on success.
 */
package com.seltatix.apps.stock.views.order.recent

import com.seltatix.DrabeLioCoreSDK.Models.RecentOrder

interface RecentOrdersView {
    fun showRecentOrders(recentOrders: List<RecentOrder>)

    fun showLoading()

    fun hideLoading()
}
