/*
 * Implements the waitlist repository on top of a Retrofit-based WaitlistApi, turning API responses
 * into repository models. Loading settings starts the quote and settings requests at the same
 * time, then merges both results through createSettings. Submitting first normalizes the phone
 * number with PhoneProcessor, then maps the response into a result. Any throwable from the submit
 * call is passed through handleSubmitWaitlistException before being rethrown. That handler checks
 * a 400 error body first for a quote-outdated error, then for a generic error message, and
 * otherwise wraps the failure in WaitlistException. Both parsers use the one Gson instance held in
 * the companion object.
 */
package com.seltatix.libs.waitlist.repository

import com.google.gson.Gson
import com.seltatix.libs.waitlist.api.WaitlistApi
import com.seltatix.libs.waitlist.api.models.QuoteResponseItem
import com.seltatix.libs.waitlist.api.models.SettingsResponse
import com.seltatix.libs.waitlist.api.models.SubmitRequest
import com.seltatix.libs.waitlist.api.models.WaitlistErrorResponse
import com.seltatix.libs.waitlist.repository.models.PartySize
import com.seltatix.libs.waitlist.repository.models.SeatingOption
import com.seltatix.libs.waitlist.repository.models.WaitingTime
import com.seltatix.libs.waitlist.repository.models.WaitlistStoreSettings
import com.seltatix.libs.waitlist.repository.models.WaitlistSubmissionRequest
import com.seltatix.libs.waitlist.repository.models.WaitlistSubmissionResult
import com.seltatix.libs.waitlist.repository.models.WaitlistSubmitError
import com.seltatix.libs.waitlist.repository.models.WaitlistSubmitErrorCode
import com.seltatix.libs.waitlist.repository.models.WaitlistTestResult
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import retrofit2.HttpException

class DefaultWaitlistRepository(
    internal val waitlistApi: WaitlistApi,
    private val phoneProcessor: PhoneProcessor,
) : WaitlistRepository {

    /**
     * Fallback for every path that can't produce a more specific error: it keeps the original
     * message and stores the throwable as the cause.
     */
    private fun defaultExceptionHandler(throwable: Throwable): Throwable = WaitlistException(throwable.message, throwable)

    private fun handleSubmitWaitlistException(waitlistSubmissionRequest: WaitlistSubmissionRequest, throwable: Throwable): Throwable {
        // Only HTTP 400 responses have their body parsed; other status codes and non-HTTP failures
        // go straight to the default wrapper.
        return if (throwable is HttpException && throwable.code() == 400) {
            try {
                // The error body is a stream that can be read only once, so it is read here and
                // the same string is given to both parsers.
                val responseBody = throwable.response()?.errorBody()?.charStream()?.readText()
                responseBody?.let {
                    // The more specific quote-outdated shape is tried first. Only if that returns
                    // null is the body parsed as a generic error, and a null from that step, or a
                    // missing body, falls back to the default wrapper.
                    tryParseQuoteOutdatedException(waitlistSubmissionRequest, it, throwable)
                        ?: tryParseGenericWaitlistError(it, throwable)
                } ?: defaultExceptionHandler(throwable)
            } catch (ignored: Throwable) {
                // A failure while reading the error body falls back as well, so the caller still
                // gets a WaitlistException instead of the read error.
                defaultExceptionHandler(throwable)
            }
        } else {
            defaultExceptionHandler(throwable)
        }
    }

    /**
     * Returns null when Gson throws or produces null, so the caller can fall back to the default
     * handler.
     */
    private fun tryParseGenericWaitlistError(responseBody: String, throwable: Throwable): WaitlistException? {
        val waitlistErrorResponse = try {
            gson.fromJson(responseBody, WaitlistErrorResponse::class.java)
        } catch (ignored: Throwable) {
            null
        }
        return waitlistErrorResponse?.let { WaitlistException(it.message, cause = throwable) }
    }

    /**
     * Yields an exception only when the error code is QuoteOutdated and a waitQuote is present.
     * For example, a request for 4 guests quoted at 10–20 minutes that gets a server quote of
     * 15–25 produces oldTime Exact(4) 10–20 and newTime Exact(4) 15–25.
     */
    private fun tryParseQuoteOutdatedException(
        waitlistSubmissionRequest: WaitlistSubmissionRequest,
        responseBody: String,
        throwable: HttpException
    ): WaitlistTimeChangedException? {
        val waitlistSubmitError = try {
            gson.fromJson(responseBody, WaitlistSubmitError::class.java)
                .takeIf { it.errorCode == WaitlistSubmitErrorCode.QuoteOutdated && it.waitQuote != null }
        } catch (ignored: Throwable) {
            null
        }
        return waitlistSubmitError?.let {
            WaitlistTimeChangedException(
                oldTime = WaitingTime(
                    partySize = PartySize.Exact(waitlistSubmissionRequest.partySize),
                    minTime =  waitlistSubmissionRequest.minWaitMinutes,
                    maxTime =  waitlistSubmissionRequest.maxWaitMinutes
                ),
                newTime = WaitingTime(
                    partySize = PartySize.Exact(waitlistSubmissionRequest.partySize),
                    minTime =  it.waitQuote?.minQuote ?: 0,
                    maxTime =  it.waitQuote?.maxQuote ?: 0
                ),
                throwable = throwable
            )
        }
    }

    override suspend fun checkWaitlistSupport(
        storeRef: String
    ): WaitlistTestResult {
        // The test endpoint's onlineStatus is the only field used, and it becomes
        // supportsWaitlist.
        return waitlistApi.test(storeRef).run { WaitlistTestResult(supportsWaitlist = onlineStatus) }
    }

    /**
     * Under coroutineScope, a failure in either request cancels the other one and is thrown to the
     * caller.
     */
    override suspend fun getWaitlistSettings(storeRef: String): WaitlistStoreSettings = coroutineScope {
        // Both requests are started before either is awaited, so they run at the same time instead
        // of one after the other.
        val quoteDeferred = async { waitlistApi.quote(storeRef) }
        val settingsDeferred = async { waitlistApi.settings(storeRef) }
        createSettings(
            storeRef = storeRef,
            settings = settingsDeferred.await(),
            quotes = quoteDeferred.await()
        )
    }

    override suspend fun submitWaitlistRequest(waitlistSubmissionRequest: WaitlistSubmissionRequest): WaitlistSubmissionResult {
        // Phone processing runs outside the try block, so its failures are not translated by
        // handleSubmitWaitlistException.
        val processedPhone = phoneProcessor.process(waitlistSubmissionRequest.phoneNumber)
        return try {
            waitlistApi.submit(
                waitlistSubmissionRequest.storeRef,
                SubmitRequest(
                    emailAddress = waitlistSubmissionRequest.email,
                    firstName = waitlistSubmissionRequest.firstName,
                    lastName = waitlistSubmissionRequest.lastName,
                    partySize = waitlistSubmissionRequest.partySize,
                    primaryPhoneAreaCode = processedPhone.areaCode,
                    primaryPhoneExtension = processedPhone.extension,
                    primaryPhoneNumber = processedPhone.phoneNumber,
                    specialSeatingType = waitlistSubmissionRequest.seatingOption?.id,
                    minWaitMinutes = waitlistSubmissionRequest.minWaitMinutes
                )
            ).run {
                // The numeric response id is converted to a String, and the other fields are
                // copied unchanged.
                WaitlistSubmissionResult(
                    id = id.toString(),
                    confirmationNumber = confirmationNumber,
                    guestPhoneNumber = guestPhoneNumber,
                    guestName = guestName,
                    notes = notes,
                    partySize = partySize
                )
            }
        } catch (throwable: Throwable) {
            throw handleSubmitWaitlistException(waitlistSubmissionRequest, throwable)
        }
    }

    companion object {
        /**
         * One Gson instance is shared by both error-body parsers.
         */
        private val gson = Gson()

        /**
         * Each special seating type's value becomes the SeatingOption id, which submit later sends
         * back as specialSeatingType.
         */
        internal fun createSettings(storeRef: String, settings: SettingsResponse, quotes: List<QuoteResponseItem>) =
            WaitlistStoreSettings(
                storeRef = storeRef,
                minPartySize = settings.minPartySize,
                maxPartySize = settings.maxPartySize,
                waitingTimes = quotes.toWaitingTimes(),
                seatingOptions = settings.specialSeatingTypes.map {
                    SeatingOption(
                        id = it.value,
                        description = it.description
                    )
                }
            )
    }

}
