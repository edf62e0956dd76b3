/*
 * Retrofit interface for a store's waitlist: it reads settings, a quote list and a test response,
 * and posts a submission. Every call is a suspend function keyed by store code in the path.
 */
package com.seltatix.libs.waitlist.api

import com.seltatix.libs.waitlist.api.models.QuoteResponseItem
import com.seltatix.libs.waitlist.api.models.SettingsResponse
import com.seltatix.libs.waitlist.api.models.SubmitRequest
import com.seltatix.libs.waitlist.api.models.SubmitResponse
import com.seltatix.libs.waitlist.api.models.TestResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface WaitlistApi {
    @GET("waitlist/{storeCode}/settings")
    suspend fun settings(@Path("storeCode") storeCode: String): SettingsResponse

    /**
     * The query values are fixed in the annotation, so every quote request sends the same clientid
     * and useSourceFormat regardless of WaitlistConfig.
     */
    @GET("waitlist/{storeCode}/quote?clientid=YOUR_CLIENT_ID&useSourceFormat=true")
    suspend fun quote(@Path("storeCode") storeCode: String): List<QuoteResponseItem>

    @GET("waitlist/{storeCode}/test")
    suspend fun test(@Path("storeCode") storeCode: String): TestResponse

    @POST("waitlist/{storeCode}/submit")
    suspend fun submit(@Path("storeCode") storeCode: String, @Body submitRequest: SubmitRequest): SubmitResponse
}
