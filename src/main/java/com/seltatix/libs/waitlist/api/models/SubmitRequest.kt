/*
 * Models the body of a waitlist submission that Gson writes as JSON, with each property sent under
 * the capitalized key named in its annotation.
 */
package com.seltatix.libs.waitlist.api.models

import com.google.gson.annotations.SerializedName

/**
 * Left-out arguments fall back to smoking false, phone type 1, no notes or attributes, and
 * platform android; specialSeatingType is sent under the key Attributes.
 */
data class SubmitRequest(
    @SerializedName("EmailAddress") val emailAddress: String,
    @SerializedName("FirstName") val firstName: String,
    @SerializedName("IsSmoking") val isSmoking: Boolean = false,
    @SerializedName("LastName") val lastName: String,
    @SerializedName("PartySize") val partySize: Int,
    @SerializedName("PrimaryPhoneAreaCode") val primaryPhoneAreaCode: String,
    @SerializedName("PrimaryPhoneExtension") val primaryPhoneExtension: String?,
    @SerializedName("PrimaryPhoneNumber") val primaryPhoneNumber: String,
    @SerializedName("PrimaryPhoneType") val primaryPhoneType: Int = 1,
    @SerializedName("ReservationNotes") val reservationNotes: String? = null,
    @SerializedName("Attributes") val specialSeatingType: Long? = null,
    @SerializedName("WaitMinutes") val minWaitMinutes: Int,
    @SerializedName("Platform") val platform: String = "android"
)
