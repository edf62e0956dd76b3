/*
 * Builds a DaypartPromoApi against the configured host, with Gson converting JSON bodies;
 * Retrofit's baseUrl rejects a host whose path does not end in a slash.
 */
package app.data.daypartpromo.remote

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

internal object DaypartPromoApiFactory {

    fun createApi(okHttpClientBuilder: OkHttpClient.Builder, daypartPromoConfig: DaypartPromoConfig) =
        Retrofit.Builder()
            .client(okHttpClientBuilder.build())
            .baseUrl(daypartPromoConfig.host)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(DaypartPromoApi::class.java)

}
