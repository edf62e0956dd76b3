package com.seltatix.apps.stock.views.home.order.dashboard

import android.content.Context
import com.olo.bubbas33.R

class GreetingProvider(private val context: Context) {
    fun getGreeting(): String {
        val currentTime = org.joda.time.b.H()
        // Thresholds are inclusive: values up to 11 give morning, 12 to 17 afternoon, anything
        // higher evening.
        return when {
            currentTime.G().a() <= 11 -> context.getString(R.string.welcomeMorning)
            currentTime.G().a() <= 17 -> context.getString(R.string.welcomeAfternoon)
            else -> context.getString(R.string.welcomeEvening)
        }
    }
}
