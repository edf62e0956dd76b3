package com.seltatix.libs.waitlist.ui

import com.seltatix.libs.waitlist.repository.models.PartySize
import com.seltatix.libs.waitlist.repository.models.SeatingOption
import com.seltatix.libs.waitlist.repository.models.WaitingTime
import com.seltatix.libs.waitlist.repository.models.WaitlistSubmissionRequest

fun JoinWaitListViewModel.UiSeatingOption.toRepositorySeatingOption(): SeatingOption =
    SeatingOption(id, description)

internal fun WaitingTime.toUiWaitingTime(): JoinWaitListViewModel.UiWaitingTime {
    // Throws ClassCastException for any party size other than PartySize.Exact.
    val size = (partySize as PartySize.Exact).size
    return JoinWaitListViewModel.UiWaitingTime(size, this.minTime, this.maxTime)
}

internal fun JoinWaitListViewModel.SubmitData.toWaitlistRequest(
    storeRef: String,
    minWaitTime: Int,
    maxWaitTime: Int
): WaitlistSubmissionRequest {
    // Arguments are positional, so swapping the two Int wait times would still compile; a null
    // seating option stays null.
    return WaitlistSubmissionRequest(
        storeRef,
        partySize,
        firstName,
        lastName,
        email,
        phoneNumber,
        seatingOption?.toRepositorySeatingOption(),
        minWaitTime,
        maxWaitTime
    )
}
