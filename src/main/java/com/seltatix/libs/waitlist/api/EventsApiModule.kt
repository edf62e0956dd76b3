package com.seltatix.libs.waitlist.api

import com.seltatix.libs.waitlist.EventsConfig
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.y.a.a_2

class EventsApiModule {
    fun provideEventsApi(okHttpClient: OkHttpClient, eventsConfig: EventsConfig): EventsApi =
        Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(eventsConfig.drabelioHost + "/" + eventsConfig.drabelioClientId + "/")
            .addConverterFactory(a_2.f())
            .build()
            .create(EventsApi::class.java)
}
