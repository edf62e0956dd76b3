/*
 * Immutable bundle of dashboard settings: title kind and text, navigation icon kind and
 * description, and cart icon, bottom bar and toolbar flags, each with a default.
 */
package com.seltatix.stock.ui.dashboard

data class DashboardConfig @JvmOverloads constructor(
        val titleType: TitleType = TitleType.LOGO,
        val title: String = "",
        val navigationIconType: NavigationIconType = NavigationIconType.DRAWER,
        val navigationIconContentDescription: String = "",
        val hasCartIcon: Boolean = false,
        val hasBottomBar: Boolean = true,
        val hasToolbar: Boolean = true) {

    enum class TitleType {
        LOGO,
        TEXT
    }

    /**
     * Kind of navigation icon requested; the constructor default is DRAWER.
     */
    enum class NavigationIconType {
        DRAWER,
        CLOSE
    }
}
