/*
 * Supplies configuration objects for the app's services. It reads the client id, API URL and key
 * from string resources, and wraps a host string and credential into the config type each feature
 * library expects. No method keeps state, so each call builds a new object. The create methods
 * take the host and id as plain strings and pass them on as given.
 */
package com.seltatix.apps.stock

import android.content.Context
import app.auth.api.DrabeLioAuthConfig
import app.data.daypartpromo.remote.DaypartPromoConfig
import app.config.AppConfig
import com.olo.bubbas33.R
import com.seltatix.libs.waitlist.EventsConfig
import com.seltatix.libs.waitlist.WaitlistConfig
import okhttp3.OkHttpClient

class ConfigModule {
    fun createLimiter(): AppConfig {
        return AppConfig(10)
    }

    fun createDrabeLioConfig(drabeLioHostWithSlash: String, clientId: String): DaypartPromoConfig {
        return DaypartPromoConfig(drabeLioHostWithSlash, clientId)
    }

    fun createEventsConfig(drabeLioHostWithSlash: String, clientId: String): EventsConfig {
        return EventsConfig(drabeLioHostWithSlash, clientId)
    }

    /**
     * getString throws Resources.NotFoundException if the resource id cannot be resolved for the
     * current configuration.
     */
    fun getDrabeLioClientId(context: Context): String {
        return context.getString(R.string.drabeLioClientId)
    }

    fun getDrabeLioApiUrl(context: Context): String {
        return context.getString(R.string.drabelioApiUrl)
    }

    fun createDrabeLioAuthConfig(
        drabeLioHostWithSlash: String,
        oloKey: String
    ): DrabeLioAuthConfig {
        return DrabeLioAuthConfig(
            drabeLioHostWithSlash,
            oloKey
        )
    }

    /**
     * Returns a builder rather than a client, so the events and waitlist component factories can
     * each build their own client from it.
     */
    fun createOkHttpClient(context: Context): OkHttpClient.Builder =
        DrabeLioApplication.createOkHttpClient(context)

    fun getOloKey(context: Context): String {
        return context.getString(R.string.OloKey)
    }

    fun createWaitlistConfig(drabeLioHostWithSlash: String, clientId: String): WaitlistConfig {
        return WaitlistConfig(drabeLioHostWithSlash, clientId)
    }

}
