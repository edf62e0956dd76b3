/*
 * Gson request body that pairs a provider name and token with optional profile fields; the Kotlin
 * names differ from the JSON keys, so source goes out as "provider" and orderRef as "basketid".
 */
package com.seltatix.nomnomauthsdk.networking.models

import com.google.gson.annotations.SerializedName

data class DrabeLioGetOrCreateRequest(
    @SerializedName("provider") val source: String,
    @SerializedName("providertoken") val token: String,
    @SerializedName("contactnumber") val phone: String?,
    @SerializedName("emailaddress") val emailAddress: String?,
    @SerializedName("firstname") val firstName: String?,
    @SerializedName("lastname") val lastName: String?,
    @SerializedName("basketid") val orderRef: String?
)
