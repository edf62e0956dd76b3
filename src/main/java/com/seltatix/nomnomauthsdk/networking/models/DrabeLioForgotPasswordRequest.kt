/*
 * Gson request body that carries only the email address, sent under "emailaddress".
 */
package com.seltatix.nomnomauthsdk.networking.models

import com.google.gson.annotations.SerializedName

data class DrabeLioForgotPasswordRequest(
    @SerializedName("emailaddress") val emailaddress: String
)
