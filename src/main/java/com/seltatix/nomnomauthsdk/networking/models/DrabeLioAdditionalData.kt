/*
 * Gson model for extra account fields, each sent under its @SerializedName key. Both email and SMS
 * opt-ins default to false and source defaults to "mobile". pushOptIn is nullable, unlike the
 * other two opt-ins, and zipCode maps to the key "zipcode".
 */
package com.seltatix.nomnomauthsdk.networking.models

import com.google.gson.annotations.SerializedName

data class AdditionalData(
    @SerializedName("emailOptIn") val emailOptIn: Boolean = false,
    @SerializedName("favoriteLocation") val favoriteLocation: Long? = null,
    @SerializedName("smsOptIn") val smsOptIn: Boolean = false,
    @SerializedName("source") val source: String = "mobile",
    @SerializedName("type") val type: String? = null,
    @SerializedName("dob") val dob: String? = null,
    @SerializedName("zipcode") val zipCode: String? = null,
    @SerializedName("pushOptIn") val pushOptIn: Boolean? = null,
    @SerializedName("sfmcId") val sfmcId: String? = null
)
