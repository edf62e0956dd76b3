/*
 * Reads the single boolean argument of the curbside vehicle modal back out of a navigation Bundle.
 * Instances are made only through fromBundle, which requires the isProceedToCheckout key and
 * stores its value in a map; the getter, equals, hashCode and toString all read that entry.
 */
package com.seltatix.apps.stock.views.order.checkout;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class CurbsideVehicleModalArgs implements NavArgs {
    private final HashMap arguments = new HashMap();

    private CurbsideVehicleModalArgs() {
    }

    @SuppressWarnings("unchecked")
    public static CurbsideVehicleModalArgs fromBundle(Bundle bundle) {
        CurbsideVehicleModalArgs __result = new CurbsideVehicleModalArgs();
        // Sets the class loader before reading so the Bundle unpacks its values with this class's
        // loader.
        bundle.setClassLoader(CurbsideVehicleModalArgs.class.getClassLoader());
        if (bundle.containsKey("isProceedToCheckout")) {
            boolean isProceedToCheckout;
            isProceedToCheckout = bundle.getBoolean("isProceedToCheckout");
            __result.arguments.put("isProceedToCheckout", isProceedToCheckout);
        } else {
            // The argument has no default, so a Bundle without the key fails here instead of
            // yielding false later.
            throw new IllegalArgumentException("Required argument \"isProceedToCheckout\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public boolean isProceedToCheckout() {
        // Unboxes the stored Boolean; fromBundle always stores it, so the entry is present in
        // every instance.
        return  (boolean) arguments.get("isProceedToCheckout");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        CurbsideVehicleModalArgs that = (CurbsideVehicleModalArgs) object;
        if (arguments.containsKey("isProceedToCheckout") != that.arguments.containsKey("isProceedToCheckout")) {
            return false;
        }
        if (isProceedToCheckout() != that.isProceedToCheckout()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Gives 32 when the flag is true and 31 when it is false.
        result = 31 * result + (isProceedToCheckout() ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "CurbsideVehicleModalFragmentArgs{"
            + "isProceedToCheckout=" + isProceedToCheckout()
            + "}";
    }
}
