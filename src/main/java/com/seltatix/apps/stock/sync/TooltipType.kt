/*
 * Each tooltip pairs a preference key, which records that it was shown, with the string resource
 * for its text.
 */
package com.seltatix.apps.stock.sync

import androidx.annotation.StringRes
import com.olo.bubbas33.R

enum class TooltipType(
    val key: String,
    @StringRes val messageId: Int
) {
    /**
     * Keys are stored exactly as written, so changing one makes that tooltip show again.
     */
    Welcome(key = "wlecome", messageId = R.string.welcome_tooltip_text),
    SaveFavoriteLocation(key = "favotire_location", messageId = R.string.save_favorite_location_text),
    ShowMap(key = "show_map", messageId = R.string.show_map_tooltip_text),
    LocationInformation(key = "location_information", messageId = R.string.location_information_tooltip_text)
}
