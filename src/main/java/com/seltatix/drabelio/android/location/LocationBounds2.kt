package com.seltatix.drabelio.android.location

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.SphericalUtil
import rx.Emitter
import rx.Observable

object LocationBounds2 {

    private const val METERS_PER_MILE = 1609.34

    /**
     * The square whose sides lie the given number of miles north, east, south and west of the center.
     */
    @JvmStatic
    fun boundsAround(center: LatLng, miles: Double): LatLngBounds {
        val meters = miles * METERS_PER_MILE
        return LatLngBounds(
            SphericalUtil.computeOffset(SphericalUtil.computeOffset(center, meters, 180.0), meters, 270.0),
            SphericalUtil.computeOffset(SphericalUtil.computeOffset(center, meters, 0.0), meters, 90.0)
        )
    }

    @JvmStatic
    fun hasLocationPermission(context: Context): Boolean =
        listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            .any { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

    /**
     * Emits the newest last known location, then every update of the enabled providers until
     * unsubscribed. Fails with SecurityException when no location permission is granted.
     */
    @JvmStatic
    fun observeLocation(context: Context): Observable<Location> = Observable.create({ emitter ->
        val granted = listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            .any { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }
        if (!granted) {
            emitter.onError(SecurityException("No location permission"))
            return@create
        }
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val listener = LocationListener { emitter.onNext(it) }
        emitter.setCancellation { manager.removeUpdates(listener) }
        val providers = manager.getProviders(true)
        providers.mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time }?.let { emitter.onNext(it) }
        providers.forEach { manager.requestLocationUpdates(it, 0L, 0f, listener, Looper.getMainLooper()) }
    }, Emitter.BackpressureMode.LATEST)
}
