/*
 * Sealed parent of the dashboard events that DashboardNavigator's when switches over.
 */
package com.seltatix.apps.stock.views.dashboard

sealed class DashboardEvent
