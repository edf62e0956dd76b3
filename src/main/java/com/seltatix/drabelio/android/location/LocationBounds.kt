package com.seltatix.drabelio.android.location

import android.location.Location
import com.google.android.gms.maps.model.LatLngBounds

/**
 * A search area: its center location and its bounds.
 */
class LocationBounds(val location: Location, val latLngBounds: LatLngBounds)
