/*
 * Describes a submitted waitlist entry with its id, confirmation number and guest details.
 */
package com.seltatix.libs.waitlist.repository.models

import java.io.Serializable

/**
 * Serializable lets Java object serialization write and read instances.
 */
data class WaitlistSubmissionResult(
    val id: String,
    val confirmationNumber: String,
    val guestPhoneNumber: String,
    val guestName: String,
    val notes: String,
    val partySize: Int
): Serializable
