package com.seltatix.drabelio.core.api.area

import com.seltatix.drabelio.core.api.GeoPoint
import com.seltatix.drabelio.core.api.LocationFilter

/**
 * With the default radius the filter matches every location and never calls distanceTo. Otherwise
 * the test is strict, so a point exactly at the radius does not match.
 */
data class CircleArea(val location: GeoPoint, private val radius: Double = 20_000_000.0) : LocationFilter {
    // A radius at or above the default matches every location.
    override fun invoke(otherLocation: GeoPoint) = radius >= 20_000_000.0 || location.distanceTo(otherLocation) < radius
}
