/*
 * Matches locations inside a latitude/longitude box, with every edge counted as inside.
 */
package com.seltatix.drabelio.core.api.area

import com.seltatix.drabelio.core.api.GeoPoint
import com.seltatix.drabelio.core.api.LocationFilter

data class SquareArea(
        val northEast: GeoPoint,
        val southWest: GeoPoint
) : LocationFilter {

    override fun invoke(location: GeoPoint): Boolean {
        // A point on an edge, such as latitude equal to northEast.latitude, still matches.
        return northEast.latitude >= location.latitude && northEast.longitude >= location.longitude &&
                southWest.longitude <= location.longitude && southWest.latitude <= location.latitude
    }
}
