/*
 * Retrofit interface that fetches a store's events with one suspending GET keyed by store number.
 */
package com.seltatix.libs.waitlist.api

import com.seltatix.libs.waitlist.api.models.EventsResponse
import retrofit2.http.GET
import retrofit2.http.Path

interface EventsApi {
    @GET("events/{storeNumber}")
    suspend fun events(@Path("storeNumber") storeNumber: String): EventsResponse
}
