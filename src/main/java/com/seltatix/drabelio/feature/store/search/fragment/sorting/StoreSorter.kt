/*
 * Returns a new list in ascending milesToLocation order and leaves the input list unchanged.
 * Stores at equal distance keep their input order, because sortedWith is stable.
 */
package com.seltatix.drabelio.feature.store.search.fragment.sorting

import android.location.Location
import com.seltatix.DrabeLioCoreSDK.Models.Store

object StoreSorter {
    // Nearest store comes first.
    @JvmStatic
    fun sortByDistance(userLocation: Location, stores: List<Store>) =
        compareBy<Store> { it.milesToLocation(userLocation) }.let { stores.sortedWith(it) }
}
