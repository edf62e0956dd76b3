/*
 * Retrofit endpoint that GETs the daypart promo for a client ID and timestamp as a PromoResponse.
 */
package app.data.daypartpromo.remote

import retrofit2.http.GET
import retrofit2.http.Query

internal interface DaypartPromoApi {
    @GET("samplebrand/content/primary/daypart-promo")
    suspend fun fetchPromo(@Query("clientid") clientId: String, @Query("datetime") dateTime: String): PromoResponse
}
