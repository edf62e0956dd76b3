/*
 * Gson login body; basketId defaults to null, so Kotlin callers may leave it out.
 */
package com.seltatix.nomnomauthsdk.networking.models

import com.google.gson.annotations.SerializedName

data class DrabeLioLoginRequest(
    @SerializedName("login") val login: String,
    @SerializedName("password") val password: String,
    @SerializedName("basketid") val basketId: String? = null
)
