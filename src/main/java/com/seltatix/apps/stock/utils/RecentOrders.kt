/*
 * Parses a recent order's "yyyyMMdd HH:mm" time strings into dates for display, sorting and
 * completion checks.
 */
package com.seltatix.apps.stock.utils

import app.order.FulfillmentType
import com.seltatix.DrabeLioCoreSDK.Models.RecentOrder
import com.seltatix.apps.stock.views.order.recent.RecentOrderUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun RecentOrder.timePlaced(): Date {
    // An unparseable placed time becomes the epoch, so such orders sort last in newest-first
    // order.
    return DateUtils.parseDate(timePlaced, "yyyyMMdd HH:mm") ?: Date(0)
}

fun RecentOrder.readyTime(): Date {
    return DateUtils.parseDate(readyTime, "yyyyMMdd HH:mm")
}

fun RecentOrder.readyTimeForDisplay(): String {
    // Returns an empty string when the ready time cannot be parsed.
    val orderDate = DateUtils.parseDate(readyTime, "yyyyMMdd HH:mm") ?: return ""
    return SimpleDateFormat("hh:mm a", Locale.US).format(orderDate)
}

fun List<RecentOrder>.sort() =
    this.sortedWith(Comparator { r1, r2 -> compareValues(r2.timePlaced(), r1.timePlaced()) })

/**
 * Pickup and curbside orders need only a completed status; any other fulfillment type must also
 * report delivered.
 */
fun RecentOrder.isComplete(): Boolean {
    return when(FulfillmentType.fromLabel(deliveryMode)) {
        FulfillmentType.Pickup, FulfillmentType.Curbside -> {
            RecentOrderUtils.isCompleted(status)
        }
        else -> {
            RecentOrderUtils.isCompleted(status) && RecentOrderUtils.isDelivered(status)
        }
    }
}
