/*
 * Event the navigator handles by running the global open-menu action.
 */
package com.seltatix.apps.stock.views.dashboard

object NavigateToOrderList : DashboardEvent()
