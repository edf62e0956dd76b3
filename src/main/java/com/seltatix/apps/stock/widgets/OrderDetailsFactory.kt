/*
 * Turns a basket into the data for a short order summary: delivery mode, an address line, an
 * optional vehicle line and pickup timing. createDetails only forwards to buildDetails, which
 * reads each value from the basket and formats the text through the given Resources.
 */
package com.seltatix.apps.stock.widgets

import android.content.res.Resources
import com.olo.bubbas33.R
import com.seltatix.DrabeLioCoreSDK.Models.Basket
import com.seltatix.apps.stock.presenters.orders.models.PickupTime
import com.seltatix.apps.stock.utils.AppUtils
import com.seltatix.apps.stock.utils.getReadyTime
import com.seltatix.apps.stock.views.order.delivery.completeDeliveryAddress
import com.seltatix.drabelio.core.api.DeliveryModes.DeliveryModeType

fun createDetails(basket: Basket, resources: Resources): SimpleOrderDetailsData {
    return buildDetails(
        basket = basket,
        resources = resources)
}

private fun buildDetails(basket: Basket, resources: Resources): SimpleOrderDetailsData {
    val deliveryMode = basket.getDeliveryMode().apiMode
    // Delivery and dispatch show the customer's delivery address, and every other mode formats the
    // store's street, city and state instead.
    val address: String = when (basket.getDeliveryMode().apiMode) {
        DeliveryModeType.DELIVERY,
        DeliveryModeType.DISPATCH -> basket.deliveryAddress.completeDeliveryAddress()
        else -> resources.getString(
            R.string.store_address_format,
            basket.store.address.street,
            basket.store.address.city,
            basket.store.address.state
        )
    }
    // Only curbside orders read the saved car details; other modes give null, so let is skipped
    // and the vehicle line stays null.
    val vehicleDescription = when(basket.getDeliveryMode().apiMode) {
        DeliveryModeType.CURBSIDE -> AppUtils.getCarDetails()
        else -> null
    }?.let  {
        val vehicleDescription = when {
            // When color, make and model are all empty, a separate string is shown instead of a
            // blank formatted description.
            it.color.isEmpty() && it.make.isEmpty() && it.model.isEmpty() -> resources.getString(R.string.basket_edit_vehicle_value)
            else -> resources.getString(R.string.basket_vehicle_value, it.color, it.make, it.model)
        }
        vehicleDescription
    }
    val orderTime = if (basket.isAsapOrder) PickupTime.ASAP else PickupTime.LATER
    val timeReadyHint = basket.getReadyTime(resources)
    return SimpleOrderDetailsData(
        deliveryMode = deliveryMode,
        address = address,
        vehicleDescription = vehicleDescription,
        orderTime = orderTime,
        timeReadyHint = timeReadyHint
    )
}
