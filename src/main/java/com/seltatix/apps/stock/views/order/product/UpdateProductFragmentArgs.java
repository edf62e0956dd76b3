/*
 * Parses both required arguments of the update-product screen from a Bundle into a private map,
 * which the two getters read back.
 */
package com.seltatix.apps.stock.views.order.product;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Typed access to the update-product screen's arguments, as BasketDirections.UpdateProductDirections
 * writes them: the Parceler-wrapped menu product under "product" and the basket line under
 * "basketProduct".
 */
public class UpdateProductFragmentArgs implements NavArgs {
    private final HashMap arguments = new HashMap();

    private UpdateProductFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    public static UpdateProductFragmentArgs fromBundle(Bundle bundle) {
        UpdateProductFragmentArgs updateProductFragmentArgs = new UpdateProductFragmentArgs();
        // Set before any getParcelable so that the wrapper classes in the bundle can be loaded.
        bundle.setClassLoader(UpdateProductFragmentArgs.class.getClassLoader());
        // Keys are checked in order, so when both are missing the error names product. If only
        // basketProduct is missing, product is already stored, but the half-filled object is never
        // returned.
        for (String key : new String[]{"product", "basketProduct"}) {
            if (!bundle.containsKey(key)) {
                throw new IllegalArgumentException("Required argument \"" + key + "\" is missing and does not have an android:defaultValue");
            }
            updateProductFragmentArgs.arguments.put(key, bundle.getParcelable(key));
        }
        return updateProductFragmentArgs;
    }

    public Parcelable getProduct() {
        return (Parcelable) this.arguments.get("product");
    }

    public Parcelable getBasketProduct() {
        return (Parcelable) this.arguments.get("basketProduct");
    }
}
