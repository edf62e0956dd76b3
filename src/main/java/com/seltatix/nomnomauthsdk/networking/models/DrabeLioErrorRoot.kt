/*
 * Carries an OloError, or null, under the key "error". @Keep stops shrinking from removing the
 * class.
 */
package com.seltatix.nomnomauthsdk.networking.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DrabeLioErrorRoot(@SerializedName("error") val error: OloError?)
