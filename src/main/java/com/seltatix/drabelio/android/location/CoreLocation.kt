/*
 * Converts a Maps LatLng into the core GeoPoint, keeping its latitude and longitude.
 */
package com.seltatix.drabelio.android.location

import com.google.android.gms.maps.model.LatLng
import com.seltatix.drabelio.core.api.GeoPoint
import com.seltatix.drabelio.core.api.model.SimpleGeoPoint

fun LatLng.toCoreLocation(): GeoPoint = SimpleGeoPoint(latitude, longitude)
