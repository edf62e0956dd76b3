/*
 * Gson model of settings: party-size limits, a maximum advance time and a nested
 * SpecialSeatingType list, read from PascalCase keys.
 */
package com.seltatix.libs.waitlist.api.models

import com.google.gson.annotations.SerializedName

data class SettingsResponse(
    @SerializedName("MaxAdvanceTime")
    val maxAdvanceTime: Int,
    @SerializedName("MaxPartySize")
    val maxPartySize: Int,
    @SerializedName("MinPartySize")
    val minPartySize: Int,
    @SerializedName("SpecialSeatingTypes")
    val specialSeatingTypes: List<SpecialSeatingType>
)
