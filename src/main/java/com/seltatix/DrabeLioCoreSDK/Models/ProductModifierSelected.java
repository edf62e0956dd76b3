/*
 * Pairs a ProductModifier with the quantity chosen, and builds a display string for a list of such
 * selections. Equality and hashing look only at the wrapped modifier, so two selections of one
 * modifier with different quantities are equal.
 */
package com.seltatix.DrabeLioCoreSDK.Models;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class ProductModifierSelected {
    public ProductModifier productModifier;
    public int quantity;

    public ProductModifierSelected(ProductModifier productModifier, int quantity) {
        this.productModifier = productModifier;
        this.quantity = quantity;
    }

    public ProductModifierSelected() {
    }

    /**
     * A name gets " (xN)" only when its quantity is above 1. Names containing "none" in any case
     * are then dropped and the rest are joined with ", ". Example: Cheese x2, None x1, Bacon x1
     * gives "Cheese (x2), Bacon".
     */
    public static String commaSeparatedModifiersNames(List<ProductModifierSelected> list) {
        String[] names = new String[list.size()];
        for (int i = 0; i < names.length; i++) {
            ProductModifierSelected pms = list.get(i);
            if (pms.quantity > 1) {
                names[i] = pms.productModifier.name + " (x" + pms.quantity + ")";
            } else {
                names[i] = pms.productModifier.name;
            }
        }
        /*
         Filter out modifiers whose name contains "none".
        */
        List<String> filteredList = Observable.from(names).filter(new Func1<String, Boolean>() {
            @Override
            public Boolean call(String s) {
                return !s.toLowerCase().contains("none");
            }
        }).toList().toBlocking().singleOrDefault(new ArrayList<String>());

        // An empty list, or one where every name was filtered out, yields an empty string.
        return (filteredList.size() > 0) ? TextUtils.join(", ", filteredList) : "";
    }

    @Override
    public boolean equals(Object o) {
        boolean sameObject = false;
        if (o instanceof ProductModifierSelected) {
            sameObject = ((ProductModifierSelected) o).productModifier.equals(this.productModifier);
        }
        return sameObject;
    }

    @Override
    public int hashCode() {
        // Hashes only productModifier, in line with equals; a null modifier hashes to 0.
        return productModifier == null ? 0 : productModifier.hashCode();
    }

    public String toString() {
        return "ProductModifierSelected ( " + productModifier.toString() + " )";
    }
}
