package com.seltatix.drabelio.android.common.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Formats an order's ready time: the time alone ("6:30 PM"), or with the day ("Fri 6:30 PM").
 */
object ReadyTimeFormatter {
    enum class Style(val pattern: String) {
        Time("h:mm a"),
        DayTime("EEE h:mm a")
    }

    @JvmStatic
    fun format(date: Date, style: Style): String =
        SimpleDateFormat(style.pattern, Locale.getDefault()).format(date)
}
