/*
 * Holds a store's waitlist configuration: allowed party size bounds, wait time choices and seating
 * options.
 */
package com.seltatix.libs.waitlist.repository.models

data class WaitlistStoreSettings(
    val storeRef: String,
    val minPartySize: Int,
    val maxPartySize: Int,
    val waitingTimes: List<WaitingTime>,
    val seatingOptions: List<SeatingOption>
)
