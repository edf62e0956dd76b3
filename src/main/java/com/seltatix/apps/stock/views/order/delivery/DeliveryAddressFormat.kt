package com.seltatix.apps.stock.views.order.delivery

import com.seltatix.apps.stock.utils.isEmptyOrNullString
import com.seltatix.drabelio.core.api.DeliveryLocation

/**
 * Parts that isEmptyOrNullString flags are dropped, so no empty segments appear between commas.
 */
fun DeliveryLocation.completeDeliveryAddress()  = listOf(
    building,
    streetAddress,
    city,
    zipCode
).filter {
    !isEmptyOrNullString(it)
}.joinToString(", ")
