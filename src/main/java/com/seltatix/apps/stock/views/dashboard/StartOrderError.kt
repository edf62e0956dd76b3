/*
 * Event carrying a start-order failure; the navigator alerts its message.
 */
package com.seltatix.apps.stock.views.dashboard

data class StartOrderError(val throwable: Throwable) : DashboardEvent()
