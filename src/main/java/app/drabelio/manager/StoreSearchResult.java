/*
 * Carries the store list produced by StoreManager searches; callers read it through the public
 * stores field.
 */
package app.drabelio.manager;

import com.google.android.gms.maps.model.LatLngBounds;
import com.seltatix.DrabeLioCoreSDK.Models.Store;

import java.util.List;

public class StoreSearchResult {
    public List<Store> stores;

    public StoreSearchResult(List<Store> results, LatLngBounds bounds) {
        this.stores = results;
    }
}
