/*
 * Contract for obtaining promo content as a Flow of PromoData.
 */
package app.data.daypartpromo.model

import kotlinx.coroutines.flow.Flow

interface DaypartPromoSource {
    suspend fun fetchPromo(): Flow<PromoData>
}
