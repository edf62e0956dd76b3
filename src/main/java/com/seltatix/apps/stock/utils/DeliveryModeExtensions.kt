/*
 * Maps a delivery mode to its user-facing order type label from resources.
 */
package com.seltatix.apps.stock.utils

import android.content.res.Resources
import com.olo.bubbas33.R
import com.seltatix.drabelio.core.api.DeliveryMode
import com.seltatix.drabelio.core.api.DeliveryModes

fun DeliveryMode.getDeliveryModeText(resources: Resources): String {
    return when (this) {
        DeliveryModes.DeliveryModeType.DISPATCH -> resources.getString(R.string.order_type_delivery)
        DeliveryModes.DeliveryModeType.PICKUP -> resources.getString(R.string.order_type_pickup)
        DeliveryModes.DeliveryModeType.CURBSIDE -> resources.getString(R.string.order_type_curbside)
        else -> resources.getString(R.string.order_type_unknown)
    }
}
