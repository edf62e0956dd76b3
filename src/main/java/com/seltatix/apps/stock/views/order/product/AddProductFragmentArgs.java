/*
 * Holds the add-product screen's one argument in a private map. The map is filled either by
 * fromBundle on the receiving side or by Builder when code builds the arguments itself, and
 * toBundle turns either back into a Bundle under the same key.
 */
package com.seltatix.apps.stock.views.order.product;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Typed access to the add-product screen's arguments: the Parceler-wrapped product under "product".
 */
public class AddProductFragmentArgs implements NavArgs {
    private final HashMap arguments = new HashMap();

    private AddProductFragmentArgs() {
    }

    /**
     * Writes the product even when it is null, so fromBundle on the result still finds the key.
     */
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("product", getProduct());
        return bundle;
    }

    /**
     * Builds the arguments for a screen opened by destination id rather than by an action.
     */
    public static class Builder {
        /**
         * Builder fills this one instance and build returns that same object, so every call to
         * build yields the same args.
         */
        private final AddProductFragmentArgs args = new AddProductFragmentArgs();

        @SuppressWarnings("unchecked")
        public Builder(Parcelable product) {
            args.arguments.put("product", product);
        }

        public AddProductFragmentArgs build() {
            return args;
        }
    }

    @SuppressWarnings("unchecked")
    public static AddProductFragmentArgs fromBundle(Bundle bundle) {
        AddProductFragmentArgs addProductFragmentArgs = new AddProductFragmentArgs();
        bundle.setClassLoader(AddProductFragmentArgs.class.getClassLoader());
        // Only a missing key throws. A null product stored under the key is accepted and later
        // returned by getProduct.
        if (!bundle.containsKey("product")) {
            throw new IllegalArgumentException("Required argument \"product\" is missing and does not have an android:defaultValue");
        }
        addProductFragmentArgs.arguments.put("product", bundle.getParcelable("product"));
        return addProductFragmentArgs;
    }

    public Parcelable getProduct() {
        return (Parcelable) this.arguments.get("product");
    }
}
