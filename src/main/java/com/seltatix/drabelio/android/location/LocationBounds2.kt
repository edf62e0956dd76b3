/*
 * Location helpers built on the platform LocationManager and the maps utility library.
 * isLocationEnabled reuses the permission check, and observeLocation repeats it when subscribed.
 * boundsAround needs neither and works from a given point.
 */
package com.seltatix.drabelio.android.location

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.SphericalUtil
import rx.Single

/**
 * The device's location and the areas around a point.
 */
object LocationBounds2 {

    private const val METERS_PER_MILE = 1609.34

    /**
     * A square around center whose sides lie the given miles from it.
     */
    @JvmStatic
    fun boundsAround(center: LatLng, miles: Double): LatLngBounds {
        // The corners lie on the diagonal, so they are miles times √2 away: for 1 mile, 1609.34 ×
        // 1.414 ≈ 2276 m at bearings 45 and 225.
        val distance = miles * METERS_PER_MILE * Math.sqrt(2.0)
        val northeast = SphericalUtil.computeOffset(center, distance, 45.0)
        val southwest = SphericalUtil.computeOffset(center, distance, 225.0)
        // The LatLngBounds constructor takes southwest first, then northeast.
        return LatLngBounds(southwest, northeast)
    }

    @JvmStatic
    fun hasLocationPermission(context: Context): Boolean {
        // Either permission is enough, so coarse alone passes.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Location permission is granted and a location provider is on.
     */
    @JvmStatic
    fun isLocationEnabled(context: Context): Boolean {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return hasLocationPermission(context) &&
                (manager.isProviderEnabled(LocationManager.GPS_PROVIDER) || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER))
    }

    /**
     * The last known location of the GPS or network provider, else LocationNotFound.
     */
    @JvmStatic
    fun observeLocation(context: Context): Single<Location> {
        return Single.fromCallable {
            val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            // Runs on subscription, not when the Single is built, and turns a missing permission
            // into LocationNotFound.
            if (!hasLocationPermission(context)) throw LocationNotFound()
            // GPS is tried first and network only when it has no fix; getLastKnownLocation returns
            // a cached fix, which may be old.
            @Suppress("MissingPermission")
            val location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
                ?: manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
            location ?: throw LocationNotFound()
        }
    }
}
