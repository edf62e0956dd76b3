/*
 * Expands server quote ranges into waiting times for each party size; an open-ended range becomes
 * a single LargerThan entry.
 */
@file:JvmName("DefaultWaitlistRepositoryKt")

package com.seltatix.libs.waitlist.repository

import com.seltatix.libs.waitlist.api.models.QuoteResponseItem
import com.seltatix.libs.waitlist.repository.models.PartySize
import com.seltatix.libs.waitlist.repository.models.WaitingTime

/**
 * For example, min 2 and max 4 at 10–15 minutes give Exact 2, 3 and 4. If min is greater than max,
 * the range is empty and adds nothing.
 */
internal fun List<QuoteResponseItem>.toWaitingTimes(): List<WaitingTime> {
    return flatMap {
        // A max party size of -1 marks an open-ended range
        if (it.maxPartySize != -1) {
            (it.minPartySize..it.maxPartySize).map { partySize ->
                WaitingTime(
                    partySize = PartySize.Exact(partySize),
                    minTime = it.minQuote,
                    maxTime = it.maxQuote
                )
            }
        } else {
            listOf(WaitingTime(partySize = PartySize.LargerThan(it.minPartySize), minTime = it.minQuote, maxTime = it.maxQuote))
        }
    }
}
