/*
 * Dashboard info for a delivery order, holding its store, delivery address and delivery mode as
 * one value.
 */
package com.seltatix.apps.stock.views.dashboard

import com.seltatix.drabelio.core.api.DeliveryLocation
import com.seltatix.drabelio.core.api.DeliveryMode
import com.seltatix.drabelio.core.api.Restaurant

data class DeliveryOrderInfo(
	val store: Restaurant,
	val deliveryAddress: DeliveryLocation,
	val deliveryMode: DeliveryMode
) : DashboardInfo()
