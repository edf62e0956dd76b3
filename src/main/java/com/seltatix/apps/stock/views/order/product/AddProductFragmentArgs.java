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

    @SuppressWarnings("unchecked")
    public static AddProductFragmentArgs fromBundle(Bundle bundle) {
        AddProductFragmentArgs addProductFragmentArgs = new AddProductFragmentArgs();
        bundle.setClassLoader(AddProductFragmentArgs.class.getClassLoader());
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
