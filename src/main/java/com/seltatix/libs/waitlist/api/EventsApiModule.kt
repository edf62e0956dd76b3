/*
 * Builds the Retrofit events client on the given OkHttp client, decoding JSON with Gson.
 */
package com.seltatix.libs.waitlist.api

import com.seltatix.libs.waitlist.EventsConfig
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class EventsApiModule {
    fun provideEventsApi(okHttpClient: OkHttpClient, eventsConfig: EventsConfig): EventsApi =
        Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(eventsConfig.drabelioHost + "/" + eventsConfig.drabelioClientId + "/")
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(EventsApi::class.java)
}
