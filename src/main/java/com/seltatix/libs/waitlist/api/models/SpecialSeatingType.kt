/*
 * Gson model of one special seating entry from PascalCase JSON; value is a Long, the other numbers
 * Int.
 */
package com.seltatix.libs.waitlist.api.models

import com.google.gson.annotations.SerializedName

data class SpecialSeatingType(
    @SerializedName("Description")
    val description: String,
    @SerializedName("ID")
    val id: Int,
    @SerializedName("SAType")
    val saType: Int,
    @SerializedName("Value")
    val value: Long
)
