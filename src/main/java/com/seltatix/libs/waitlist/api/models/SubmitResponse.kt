/*
 * Models the server's reply to a waitlist submission, which Gson reads from capitalized JSON keys.
 */
package com.seltatix.libs.waitlist.api.models

import com.google.gson.annotations.SerializedName

/**
 * Gson sets fields reflectively, so a key missing from the reply leaves null or zero despite these
 * non-null types.
 */
data class SubmitResponse(
    @SerializedName("Id") val id: Long,
    @SerializedName("ConfirmationNumber") val confirmationNumber: String,
    @SerializedName("GuestName") val guestName: String,
    @SerializedName("GuestPhoneNumber") val guestPhoneNumber: String,
    @SerializedName("Notes") val notes: String,
    @SerializedName("PartySize") val partySize: Int,
    @SerializedName("QuotedWaitMinutes") val quotedWaitMinutes: Int,
)
