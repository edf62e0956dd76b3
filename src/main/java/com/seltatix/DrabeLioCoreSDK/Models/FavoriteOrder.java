package com.seltatix.DrabeLioCoreSDK.Models;

import java.util.List;

/**
 * An order the user saved under a name. Equality uses favoriteOrderId alone, so a favorite and
 * its reloaded copy compare equal.
 */
public class FavoriteOrder {
    public long favoriteOrderId;
    public String name;
    public long vendorId;
    public String vendorName;
    public boolean disabled;
    public boolean online;
    public List<OrderProduct> orderProducts;
    public Store store;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        return favoriteOrderId == ((FavoriteOrder) o).favoriteOrderId;
    }

    @Override
    public int hashCode() {
        return (int) (favoriteOrderId ^ (favoriteOrderId >>> 32));
    }
}
