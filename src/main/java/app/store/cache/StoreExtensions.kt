/*
 * Conversion helpers that turn core SDK values into Android Location, Maps LatLng and
 * LatLngBounds, and the older DataSource type. The file also formats store lists for logs and
 * parses a store's extra JSON into DrabeLioExtra.
 */
package app.store.cache

import android.location.Location
import app.order.DataSource
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.gson.Gson
import com.seltatix.DrabeLioCoreSDK.Models.Store
import com.seltatix.drabelio.core.api.GeoPoint
import com.seltatix.drabelio.core.api.Tagged
import com.seltatix.drabelio.core.api.values.DataOrigin
import com.seltatix.drabelio.core.api.area.SquareArea

/**
 * One Gson instance, shared by every drabeLioExtra call in this file.
 */
private val gson = Gson()

/**
 * Formats stores as "([1,A], [2,B])" using the default ", " separator; an empty list gives "()".
 */
fun List<Store>.logStores(): String =
    joinToString(prefix = "(", postfix = ")") { "[${it.id},${it.name}]" }

fun Store.drabeLioExtra() = gson.fromJson(drabeLioExtraRaw, DrabeLioExtra::class.java)

fun GeoPoint.toLatLng() = LatLng(latitude, longitude)

fun GeoPoint.toAndroidLocation() =
    Location("app").also {
        it.longitude = longitude
        it.latitude = latitude
    }

/**
 * Only CACHE and ORIGINAL map to a DataSource; any other Tagged value throws here.
 */
fun Tagged.toOldSdkOrigin() = when (this) {
    DataOrigin.CACHE -> DataSource.CachedData
    DataOrigin.ORIGINAL -> DataSource.OriginalData
    else -> throw IllegalStateException("Unknown data origin $this")
}

fun SquareArea.toBounds() = LatLngBounds(southWest.toLatLng(), northEast.toLatLng())
