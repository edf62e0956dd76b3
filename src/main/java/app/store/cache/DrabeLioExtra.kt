/*
 * Gson-mapped extra flags and a Facebook link for a store, parsed from the store's raw JSON; only
 * two of the fields are public.
 */
package app.store.cache

import com.google.gson.annotations.SerializedName

data class DrabeLioExtra(
        @SerializedName("facebookUrl") private val facebookUrl: String?,
        @SerializedName("hasBrunch") private val hasBrunch: Boolean,
        @SerializedName("hasBurgerNight") private val hasBurgerNight: Boolean,
        @SerializedName("hasLunch") private val hasLunch: Boolean,
        @SerializedName("hasMobileWaitlist") val hasMobileWaitlist: Boolean,
        @SerializedName("hasPizzaNight") private val hasPizzaNight: Boolean,
        @SerializedName("hasWebWaitlist") private val hasWebWaitlist: Boolean,
        @SerializedName("isText2GoAppEnabled") val smsOptInEnabled: Boolean
)
