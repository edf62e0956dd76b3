/*
 * Orders stores by their distance from one location fixed at construction, handing each pair to
 * StoreRepository.compareByDistance so that a sort ranks stores relative to that point.
 */
package app.checkout.basket;

import android.location.Location;

import com.seltatix.DrabeLioCoreSDK.Models.Store;

import java.util.Comparator;

public final class StoreDistanceComparator implements Comparator<Store> {
    public final Location location;

    public StoreDistanceComparator(Location location) {
        this.location = location;
    }

    @Override
    public final int compare(Store store1, Store store2) {
        return StoreRepository.compareByDistance(this.location, store1, store2);
    }
}
