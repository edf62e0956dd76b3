/*
 * Turns a Restaurant's latitude and longitude into an android Location and measures from it.
 * distanceTo gives meters passed through MathUtils.round with 2, and milesToLocation divides that
 * by 1609.34 and rounds again.
 */
package com.seltatix.drabelio.feature.store.search.fragment.storetype

import android.location.Location
import com.seltatix.drabelio.android.common.utils.MathUtils
import com.seltatix.drabelio.core.api.Restaurant

fun Restaurant.distanceTo(location: Location?): Double {
    // A null location yields 0.0 instead of throwing.
    return location?.let { MathUtils.round(getLocation().distanceTo(it).toDouble(), 2) } ?: 0.0
}

fun Restaurant.getLocation(): Location {
    return Location("Location").apply {
        latitude = this@getLocation.latitude
        longitude = this@getLocation.longitude
    }
}

// 1609.34 meters make one mile.
fun Restaurant.milesToLocation(location: Location): Double {
    // For example, 3218.68 meters divided by 1609.34 gives 2.0 miles. The meter value has already
    // been rounded once before this division.
    return MathUtils.round(distanceTo(location) / 1609.34, 2)
}
