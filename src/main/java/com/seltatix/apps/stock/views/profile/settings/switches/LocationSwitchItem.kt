/*
 * Location settings switch that shows as checked only while location permission is held, checked
 * against the context stored on attach.
 */
package com.seltatix.apps.stock.views.profile.settings.switches

import android.content.Context
import com.olo.bubbas33.R
import com.seltatix.drabelio.android.location.LocationBounds2

class LocationSwitchItem(onSwitch: (Boolean) -> Unit) : SwitchProfileItem(R.string.settings_location_title, R.string.settings_location_details, onSwitch) {

    private lateinit var context: Context

    override fun attachContext(context: Context) {
        super.attachContext(context)
        this.context = context
    }

    /**
     * attachContext must run first; otherwise reading the lateinit context throws.
     */
    override fun isChecked(): Boolean {
        return LocationBounds2.hasLocationPermission(context)
    }
}
