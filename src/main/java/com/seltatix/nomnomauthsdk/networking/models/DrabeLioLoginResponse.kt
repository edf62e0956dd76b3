package com.seltatix.nomnomauthsdk.networking.models

import com.google.gson.annotations.SerializedName

/**
 * token defaults to empty and user to null, so keys absent from the JSON leave them so.
 */
data class DrabeLioLoginResponse(
    @SerializedName("token") var token: String = "",
    @SerializedName("user") var user: DrabeLioUserResponse? = null
)
