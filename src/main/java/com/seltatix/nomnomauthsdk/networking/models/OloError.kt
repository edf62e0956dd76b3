/*
 * Gson error payload of code, num and message. When built without arguments, code and num both
 * default to 200.
 */
package com.seltatix.nomnomauthsdk.networking.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class OloError(@SerializedName("code") val errCode: Int = 200, @SerializedName("num") val num: Int = 200, @SerializedName("message") val message: String = "")
