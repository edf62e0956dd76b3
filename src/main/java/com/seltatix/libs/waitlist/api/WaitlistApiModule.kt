/*
 * Builds the Retrofit waitlist client on the given OkHttp client, decoding JSON with Gson; each
 * call creates a new Retrofit instance.
 */
package com.seltatix.libs.waitlist.api

import com.seltatix.libs.waitlist.WaitlistConfig
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class WaitlistApiModule {
    fun provideWaitlistApi(okHttpClient: OkHttpClient, waitlistConfig: WaitlistConfig): WaitlistApi =
        Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(waitlistConfig.drabelioHost + "/" + waitlistConfig.drabelioClientId + "/")
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(WaitlistApi::class.java)
}
