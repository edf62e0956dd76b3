package com.seltatix.nomnomauthsdk.networking.models

import com.google.gson.annotations.SerializedName

/**
 * The phone value is serialized under the key contactdetails.
 */
data class DrabeLioContactDetails(@SerializedName("contactdetails") val phone: String)
