package app.data.daypartpromo.model

import app.data.daypartpromo.remote.DaypartPromoApi
import app.data.daypartpromo.remote.DaypartPromoConfig

/**
 * A factory class for creating [DaypartPromoSource] instances.
 */
internal class DaypartPromoSourceFactory {

    /**
     * Creates a new instance of [DaypartPromoSource] using the provided API and configuration.
     *
     * @param daypartPromoApi The API for retrieving promotional data.
     * @param daypartPromoConfig The configuration for Day Part Promo.
     * @return A DaypartPromoSource instance.
     */
    fun createSource(daypartPromoApi: DaypartPromoApi, daypartPromoConfig: DaypartPromoConfig): DaypartPromoSource =
        DaypartPromoRepository(daypartPromoApi, daypartPromoConfig)
}
