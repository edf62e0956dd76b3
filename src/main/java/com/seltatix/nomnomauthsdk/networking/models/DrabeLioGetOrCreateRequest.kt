package com.seltatix.nomnomauthsdk.networking.models

import com.google.gson.annotations.SerializedName

/**
 * Only provider and providerToken are required, but with no defaults, Kotlin callers must still
 * pass all seven values.
 */
data class DrabeLioGetOrCreateRequest(
    @SerializedName("provider") val provider: String,
    @SerializedName("providertoken") val providerToken: String,
    @SerializedName("contactnumber") val contactNumber: String?,
    @SerializedName("emailaddress") val emailAddress: String?,
    @SerializedName("firstname") val firstName: String?,
    @SerializedName("lastname") val lastName: String?,
    @SerializedName("basketid") val basketId: String?
)
