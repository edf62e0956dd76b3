/*
 * Immutable latitude and longitude pair with data-class value equality.
 */
package com.seltatix.drabelio.core.api.model

import com.seltatix.drabelio.core.api.GeoPoint

data class SimpleGeoPoint(override val latitude: Double, override val longitude: Double) : GeoPoint
