package com.seltatix.apps.stock.views.order.delivery

import com.seltatix.apps.stock.utils.isEmpty
import com.seltatix.drabelio.core.api.DeliveryLocation

/**
 * Null parts and parts that isEmpty flags are dropped, so no empty segments appear between commas.
 */
fun DeliveryLocation.completeDeliveryAddress()  = listOf(
    building,
    streetAddress,
    city,
    zipCode
).filter {
    it?.isEmpty() == false
}.joinToString(", ")
