/*
 * Gson body with the current and new passwords under the lowercase keys currentpassword and
 * newpassword.
 */
package com.seltatix.nomnomauthsdk.networking.models

import com.google.gson.annotations.SerializedName

data class ChangePasswordRequest(
    @SerializedName("currentpassword") private val currentPassword: String,
    @SerializedName("newpassword") val newPassword: String
)
