/*
 * Take-out order start data: the store and the chosen delivery mode.
 */
package com.seltatix.apps.stock.views.dashboard

import com.seltatix.drabelio.core.api.DeliveryMode
import com.seltatix.drabelio.core.api.Restaurant

data class TakeOutOrderInfo(
    val store: Restaurant, val deliveryMode: DeliveryMode
) : DashboardInfo()
