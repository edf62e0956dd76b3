/*
 * Picks the stores nearest a location, trying radii of 5, 10 and then 20 miles, and computes the
 * map bounds that show them. buildResult copies the input and runs the recursive filter. It then
 * bounds the nearby stores plus the user's point or, if none qualify, every store. With no stores
 * the bounds are a 20-mile box around the location, and the result is null when there is no
 * location either.
 */
package com.seltatix.drabelio.feature.store.search.fragment.sorting;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.seltatix.DrabeLioCoreSDK.Models.Store;
import com.seltatix.drabelio.android.location.LocationBounds2;
import com.seltatix.drabelio.feature.store.search.fragment.storetype.LocationExtensionsKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class NearbyStoreFilter {

    // Collects the stores within radius[step]; if none are found, retries with the next, wider radius.
    // Stores farther than 20 miles are dropped from the given list along the way.
    private static List<Store> filterWithinRadius(List<Store> stores, Location location, List<Integer> radius, int step) {
        if (location == null)
            return new ArrayList<>();

        List<Store> filterStores = new ArrayList<>();
        // An iterator is used so far-off stores can be removed from the list mid-loop; this
        // changes the list it is given, which is why buildResult passes a copy.
        Iterator<Store> iterator = stores.listIterator();

        while (iterator.hasNext()) {
            Store store = iterator.next();
            double distanceFromUser = LocationExtensionsKt.milesToLocation(store, location);

            // Example with radii 5, 10, 20: a store 7 miles away is skipped at step 0 but stays in
            // the list, then is added at step 1; a store 25 miles away is removed on the first
            // pass.
            if (distanceFromUser <= radius.get(step)) {
                filterStores.add(store);
            } else if (distanceFromUser > 20.0)
                iterator.remove();
        }

        // Recursion stops after the last radius, so the result can still be empty after the
        // 20-mile pass.
        if (filterStores.isEmpty() && (step + 1) < radius.size()) {
            filterStores = filterWithinRadius(stores, location, radius, step + 1);
        }

        return filterStores;
    }

    public static NearbyStoreResult buildResult(List<Store> stores, Location location) {
        if (stores == null || stores.isEmpty()) {
            if (location != null) {
                LatLngBounds nearByArea = LocationBounds2.boundsAround(
                        new LatLng(location.getLatitude(), location.getLongitude()), 20.0);
                return new NearbyStoreResult(location, nearByArea, stores);
            }

            return null;
        }

        List<Store> filterStores = new ArrayList<>();

        if (location != null) {
            List<Integer> radiusList = new ArrayList<>(Arrays.asList(5, 10, 20));
            filterStores = filterWithinRadius(new ArrayList<>(stores), location, radiusList, 0);
        }

        // stores is non-empty here, so the builder gets at least one point before build(); the
        // location is not passed on in this branch.
        if (filterStores.isEmpty()) {
            LatLngBounds.Builder currentAllStore = boundsOf(stores);
            return new NearbyStoreResult(null, currentAllStore.build(), filterStores);
        } else {
            LatLngBounds.Builder currentNearbyStore = boundsOf(filterStores);
            if (location != null)
                currentNearbyStore.include(new LatLng(location.getLatitude(),
                        location.getLongitude()));
            return new NearbyStoreResult(location, currentNearbyStore.build(), filterStores);
        }
    }

    public static LatLngBounds.Builder boundsOf(List<Store> stores) {
        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
        for (Store store : stores)
            boundsBuilder.include(new LatLng(store.getLatitude(), store.getLongitude()));
        return boundsBuilder;
    }


    public static class NearbyStoreResult {
        private LatLngBounds bounds;
        private List<Store> stores;

        public NearbyStoreResult(Location location, LatLngBounds latLngBounds, List<Store> stores) {
            this.bounds = latLngBounds;
            this.stores = stores;
        }

        public LatLngBounds getBounds() {
            return bounds;
        }
    }
}
