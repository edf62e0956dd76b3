package com.seltatix.drabelio.core.api

interface GeoPoint {

    /**
     * The empty companion lets extension functions be called as GeoPoint.name().
     */
    companion object

    val latitude: Double

    val longitude: Double

    fun distanceTo(location: GeoPoint): Double {

        val dLat = location.latitude - latitude
        val dLng = (location.longitude - longitude) *
                Math.cos(Math.toRadians((location.latitude + latitude) / 2))

        // The degrees are turned into radians; 6371000 is the Earth's radius in metres
        return Math.toRadians(Math.sqrt(dLng*dLng + dLat*dLat)) * 6371000.0
    }
}
