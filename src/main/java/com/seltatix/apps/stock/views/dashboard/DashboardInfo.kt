/*
 * Sealed parent that the delivery, favorite and recent order info records extend.
 */
package com.seltatix.apps.stock.views.dashboard

sealed class DashboardInfo
