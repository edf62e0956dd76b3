/*
 * Picks a localized greeting from the device's current hour: hours 0 to 11 give the morning
 * string, 12 to 17 the afternoon string, and 18 to 23 the evening string.
 */
package com.seltatix.apps.stock.views.home.order.dashboard

import android.content.Context
import com.olo.bubbas33.R

class GreetingProvider(private val context: Context) {
    fun getGreeting(): String {
        val currentTime = org.joda.time.DateTime.now()
        return when {
            currentTime.hourOfDay().get() <= 11 -> context.getString(R.string.welcomeMorning)
            currentTime.hourOfDay().get() <= 17 -> context.getString(R.string.welcomeAfternoon)
            else -> context.getString(R.string.welcomeEvening)
        }
    }
}
