/*
 * Gson model of a returned user that uses the create request's keys without the password and adds
 * "authtoken".
 */
package com.seltatix.nomnomauthsdk.networking.models

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so any key missing from the JSON stays null.
 */
data class DrabeLioUserResponse(
    @SerializedName("authtoken") val authToken: String? = null,
    @SerializedName("firstname") val firstName: String? = null,
    @SerializedName("lastname") val lastName: String? = null,
    @SerializedName("emailaddress") val emailAddress: String? = null,
    @SerializedName("contactnumber") val contactNumber: String? = null,
    @SerializedName("reference") val reference: String? = null,
    @SerializedName("basketid") val basketId: String? = null,
    @SerializedName("drabelio") val additionalData: AdditionalData? = null
)
