/*
 * Event that makes the navigator open the order time selection destination.
 */
package com.seltatix.apps.stock.views.dashboard

object OrderTimeSelection : DashboardEvent()
