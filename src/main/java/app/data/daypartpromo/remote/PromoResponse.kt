/*
 * Gson wrapper whose content stays null when the JSON lacks that key.
 */
package app.data.daypartpromo.remote

import com.google.gson.annotations.SerializedName

internal class PromoResponse {
    @SerializedName("content")
    var content: List<PromoItem>? = null
        private set
}
