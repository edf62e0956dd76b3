/*
 * Maps a JSON reply that holds a single onlineStatus flag.
 */
package com.seltatix.libs.waitlist.api.models

import com.google.gson.annotations.SerializedName

data class TestResponse(
    @SerializedName("onlineStatus") val onlineStatus: Boolean
)
