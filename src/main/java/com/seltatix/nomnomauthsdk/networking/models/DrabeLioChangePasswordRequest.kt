package com.seltatix.nomnomauthsdk.networking.models

import com.google.gson.annotations.SerializedName

/**
 * Both passwords go out in one request body under lowercase keys.
 */
data class DrabeLioChangePasswordRequest(
    @SerializedName("currentpassword") private val currentpassword: String,
    @SerializedName("newpassword") private val newpassword: String
)
