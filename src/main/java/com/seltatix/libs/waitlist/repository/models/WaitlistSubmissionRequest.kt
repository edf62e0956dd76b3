/*
 * Gathers the guest, the party and the quoted wait range for one waitlist entry.
 */
package com.seltatix.libs.waitlist.repository.models

/**
 * seatingOption defaults to null, so callers may omit it.
 */
data class WaitlistSubmissionRequest(
    val storeRef: String,
    val partySize: Int,
    val firstName: String,
    val lastName: String,
    val email: String,
    val phoneNumber: String,
    val seatingOption: SeatingOption? = null,
    val minWaitMinutes: Int,
    val maxWaitMinutes: Int
)
