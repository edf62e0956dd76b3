/*
 * Event the navigator handles by running the global open-basket action.
 */
package com.seltatix.apps.stock.views.dashboard

object NavigateToHome : DashboardEvent()
