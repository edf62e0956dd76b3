/*
 * Abstract store filter with a numeric range, an enabled flag and a per-store match test.
 */
package app.filter;

import com.seltatix.DrabeLioCoreSDK.Models.Store;

public abstract class StoreFilter {
    public abstract Double[] getRange();

    public abstract boolean isEnabled();

    public abstract boolean matchesStore(Store store);

}
