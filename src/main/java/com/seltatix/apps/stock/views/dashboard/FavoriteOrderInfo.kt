/*
 * Dashboard info that wraps one favorite order as a data class.
 */
package com.seltatix.apps.stock.views.dashboard

import com.seltatix.DrabeLioCoreSDK.Models.FavoriteOrder

data class FavoriteOrderInfo(val favoriteOrder: FavoriteOrder) : DashboardInfo()
