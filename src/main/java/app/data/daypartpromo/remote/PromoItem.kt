/*
 * Gson model for one promo entry; each field stays null when its JSON key is missing, and the
 * private setters mean only reflection fills them.
 */
package app.data.daypartpromo.remote

import com.google.gson.annotations.SerializedName

internal class PromoItem {
    @SerializedName("title1")
    var title: String? = null
        private set

    @SerializedName("subtitle1")
    var subtitle1: String? = null
        private set

    @SerializedName("subtitle2")
    var subtitle2: String? = null
        private set

    @SerializedName("body")
    var body: String? = null
        private set

    @SerializedName("image1Uri")
    var image1Uri: String? = null
        private set
}
