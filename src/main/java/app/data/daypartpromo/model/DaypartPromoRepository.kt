/*
 * Fetches one promo per collection: the remote API is asked for the promo matching the client ID
 * and current time, and the first returned item becomes DynamicData. Any failure on that path is
 * logged and replaced by a FallbackData chosen from the clock's hour. These failures include a
 * network error, a missing or empty content list, and a null field. Callers get a Flow that emits
 * one PromoData in both cases.
 */
package app.data.daypartpromo.model

import app.data.daypartpromo.remote.DaypartPromoApi
import app.data.daypartpromo.remote.DaypartPromoConfig
import app.ui.daypartpromo.DaypartPromoImages
import app.ui.daypartpromo.DaypartPromoStrings
import java.time.LocalDateTime
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import timber.log.Timber

internal class DaypartPromoRepository(
    private val promoApi: DaypartPromoApi,
    private val daypartPromoConfig: DaypartPromoConfig
) :
    DaypartPromoSource {

    /**
     * Fallback content is built once and shared by every repository instance.
     */
    companion object {
        private val morningData = FallbackData(
            DaypartPromoStrings.morningTitle,
            DaypartPromoStrings.morningSubtitle1,
            DaypartPromoStrings.morningSubtitle2,
            DaypartPromoStrings.morningBody,
            DaypartPromoImages.morningImage
        )

        private val afternoonData = FallbackData(
            DaypartPromoStrings.afternoonTitle,
            DaypartPromoStrings.afternoonSubtitle1,
            DaypartPromoStrings.afternoonSubtitle2,
            DaypartPromoStrings.afternoonBody,
            DaypartPromoImages.afternoonImage
        )

        private val eveningData = FallbackData(
            DaypartPromoStrings.eveningTitle,
            DaypartPromoStrings.eveningSubtitle1,
            DaypartPromoStrings.eveningSubtitle2,
            DaypartPromoStrings.eveningBody,
            DaypartPromoImages.eveningImage
        )
    }

    // Picks the fallback promo for the current hour; anything outside morning and afternoon is evening
    private fun selectData(): PromoData {
        // Hour is 0 to 23 in the default time zone; for example, hour 11 misses MORNING (0 until
        // 11 excludes 11) and matches AFTERNOON, while 17 through 23 fall to evening.
        val hour = LocalDateTime.now().hour
        return when (hour) {
            in DaypartPeriod.MORNING.startHour until DaypartPeriod.MORNING.endHour -> {
                morningData
            }

            in DaypartPeriod.AFTERNOON.startHour until DaypartPeriod.AFTERNOON.endHour -> {
                afternoonData
            }

            else -> {
                eveningData
            }
        }
    }

    /**
     * Day part periods
     */
    private enum class DaypartPeriod(val startHour: Int, val endHour: Int) {
        /**
         * endHour is exclusive because selectData tests with until, so adjacent periods meet
         * without overlapping.
         */
        MORNING(0, 11),
        AFTERNOON(11, 17),
        EVENING(17, 24)
    }

    override suspend fun fetchPromo(): Flow<PromoData> = flow<PromoData> {
        val time = ZonedDateTime.now()
        val clientId = daypartPromoConfig.clientId
        // Sent as local date and time to the second, with no zone offset.
        val formattedTime = time.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH':'mm':'ss"))
        val response = promoApi.fetchPromo(clientId, formattedTime)
        val data = response.content?.firstOrNull() ?: throw Exception("Error parsing Daypart response")
        // Each !! throws on a missing field, so the catch below serves the fallback instead of a
        // partly filled promo.
        val promoData = DynamicData(data.title!!, data.subtitle1!!, data.subtitle2!!, data.body!!, data.image1Uri!!)
        emit(promoData)
    }.catch { e ->
        Timber.e(e)
        // catch sees only upstream failures; the fallback is emitted instead, and the flow
        // completes normally.
        emit(selectData())
    }

}
