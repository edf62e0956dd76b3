/*
 * Reads the product list screen's single argument out of a navigation Bundle into a private map.
 * Instances come only from fromBundle, because the constructor is private.
 */
package com.seltatix.apps.stock.views.order.menu.productlist;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Typed access to the product list screen's arguments, as MenuFragmentDirections writes them: the
 * Parceler-wrapped category under "productCategoryParcel".
 */
public class ProductListFragmentArgs implements NavArgs {
    private final HashMap arguments = new HashMap();

    private ProductListFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    public static ProductListFragmentArgs fromBundle(Bundle bundle) {
        ProductListFragmentArgs productListFragmentArgs = new ProductListFragmentArgs();
        // The class loader is set before getParcelable so that the wrapper class inside the bundle
        // can be found when it unparcels.
        bundle.setClassLoader(ProductListFragmentArgs.class.getClassLoader());
        // Only a missing key fails. A key that is present with a null value passes, and
        // getProductCategoryParcel then returns null.
        if (!bundle.containsKey("productCategoryParcel")) {
            throw new IllegalArgumentException("Required argument \"productCategoryParcel\" is missing and does not have an android:defaultValue");
        }
        productListFragmentArgs.arguments.put("productCategoryParcel", bundle.getParcelable("productCategoryParcel"));
        return productListFragmentArgs;
    }

    public Parcelable getProductCategoryParcel() {
        return (Parcelable) this.arguments.get("productCategoryParcel");
    }
}
