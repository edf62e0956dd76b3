package com.seltatix.nomnomauthsdk.networking.models

import com.google.gson.annotations.SerializedName

/**
 * JvmOverloads lets Java callers drop trailing arguments, but only from the end, so setting
 * basketId means passing every field before it. The nested data goes under the "drabelio" key.
 */
data class DrabeLioCreateUserRequest @JvmOverloads constructor(
    @SerializedName("firstname") val firstName: String? = null,
    @SerializedName("lastname") val lastName: String? = null,
    @SerializedName("emailaddress") val emailAddress: String? = null,
    @SerializedName("password") val password: String? = null,
    @SerializedName("contactnumber") val phone: String? = null,
    @SerializedName("reference") val reference: String? = null,
    @SerializedName("basketid") val basketId: String? = null,
    @SerializedName("drabelio") val additionalData: AdditionalData? = null
)
