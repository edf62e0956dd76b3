/*
 * Derives display text and validity from a Basket's requested time, a "yyyyMMdd HH:mm" string that
 * may be blank or the literal "null".
 */
package com.seltatix.apps.stock.utils

import android.content.res.Resources
import com.olo.bubbas33.R
import com.seltatix.DrabeLioCoreSDK.Models.Basket
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun Basket.getReadyTime(resources: Resources): String {
    return when {
        // A concrete requested time is reformatted with a resource pattern; otherwise the text
        // reports ASAP, adding the remaining ready time when one is available.
        !timeWanted.isNullOrBlank() && timeWanted != "null" -> SimpleDateFormat(resources.getString(R.string.formatOrderOutputTime), Locale.US).format(timeWanted())
        else -> {
            val formattedEarliestTime = getFormattedRemainingReadyTime(true)
            if (formattedEarliestTime.isEmpty()) resources.getString(R.string.basketOrderASAPNoTime)
            else resources.getString(R.string.basketOrderASAPWithReady).format(formattedEarliestTime)
        }
    }
}

fun Basket.isTimeValid(): Boolean {
    return isAsapOrder || !(timeWanted.isBlank() || timeWanted == "null")
}

fun Basket.timeWanted(): Date {
    return DateUtils.parseDate(timeWanted, "yyyyMMdd HH:mm")
}
