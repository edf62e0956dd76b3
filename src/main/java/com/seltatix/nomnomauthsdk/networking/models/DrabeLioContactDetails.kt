/*
 * Wraps a phone string, which Gson writes under the key contactdetails.
 */
package com.seltatix.nomnomauthsdk.networking.models

import com.google.gson.annotations.SerializedName

data class ContactDetails(@SerializedName("contactdetails") val phone: String)
