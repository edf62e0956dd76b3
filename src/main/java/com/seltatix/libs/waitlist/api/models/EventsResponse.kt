/*
 * Gson model of an events reply: a success flag plus a list of events, each JSON key bound to its
 * property through @SerializedName, so the Kotlin names can differ from the wire keys.
 */
package com.seltatix.libs.waitlist.api.models

import com.google.gson.annotations.SerializedName

data class EventsResponse(
    @SerializedName("results")
    val results: List<Event>,
    @SerializedName("success")
    val success: Boolean
) {
    /**
     * The date and timestamp fields stay unparsed strings, and entries flagged isDeleted stay in
     * the list rather than being filtered here.
     */
    data class Event(
        @SerializedName("category")
        val category: String,
        @SerializedName("createdAt")
        val createdAt: String,
        @SerializedName("endDate")
        val endDate: String,
        @SerializedName("id")
        val id: String,
        @SerializedName("image")
        val image: String,
        @SerializedName("isDeleted")
        val isDeleted: Boolean,
        @SerializedName("name")
        val name: String,
        @SerializedName("startDate")
        val startDate: String,
        @SerializedName("storeCode")
        val storeCode: String,
        @SerializedName("subtitle")
        val subtitle: String,
        @SerializedName("title")
        val title: String,
        @SerializedName("updatedAt")
        val updatedAt: String
    )
}
