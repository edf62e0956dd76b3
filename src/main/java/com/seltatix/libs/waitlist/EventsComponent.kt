/*
 * Exposes an events repository, built by a Factory from an OkHttp client and an EventsConfig
 * giving host and client id.
 */
package com.seltatix.libs.waitlist

import com.seltatix.libs.waitlist.repository.EventsRepository
import okhttp3.OkHttpClient

interface EventsComponent {
    val eventsRepository: EventsRepository

    interface Factory {
        fun create(
            okHttpClient: OkHttpClient,
            eventsConfig: EventsConfig,
        ): EventsComponent
    }
}
