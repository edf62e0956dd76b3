package com.seltatix.nomnomauthsdk.networking.models

import com.google.gson.annotations.SerializedName

/**
 * Both properties default to null, so keys absent from the JSON leave them null.
 */
data class DrabeLioLoginResponse(
    @SerializedName("token") var token: String? = null,
    @SerializedName("user") var user: DrabeLioUserResponse? = null
)
