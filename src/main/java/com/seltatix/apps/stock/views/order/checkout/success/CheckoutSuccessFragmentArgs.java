/*
 * Holds the navigation arguments for the checkout success screen, copied from a Bundle into a
 * private map keyed by argument name. fromBundle requires "store", "recent_order" and "basket" to
 * be present and non-null and throws IllegalArgumentException otherwise, while "guest_user" is
 * optional and ends up as null when missing or null. The getters return the stored Parcelables,
 * and equals, hashCode and toString are all computed from these four values.
 */
package com.seltatix.apps.stock.views.order.checkout.success;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

public class CheckoutSuccessFragmentArgs implements NavArgs {
    /**
     * Filled only by fromBundle; after it returns, all four keys are present, with "guest_user"
     * possibly mapped to null.
     */
    private final HashMap arguments = new HashMap();

    private CheckoutSuccessFragmentArgs() {
    }

    public static CheckoutSuccessFragmentArgs fromBundle(Bundle bundle) {
        CheckoutSuccessFragmentArgs checkoutSuccessFragmentArgs = new CheckoutSuccessFragmentArgs();
        // The class loader is set before any value is read so the Bundle can unparcel this app's
        // Parcelable classes.
        bundle.setClassLoader(CheckoutSuccessFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("store")) {
            if (Parcelable.class.isAssignableFrom(Parcelable.class) || Serializable.class.isAssignableFrom(Parcelable.class)) {
                // bundle.get returns Object, so the cast throws ClassCastException if the value
                // stored under "store" is not a Parcelable.
                Parcelable parcelable = (Parcelable) bundle.get("store");
                if (parcelable != null) {
                    checkoutSuccessFragmentArgs.arguments.put("store", parcelable);
                } else {
                    throw new IllegalArgumentException("Argument \"store\" is marked as non-null but was passed a null value.");
                }
            } else {
                throw new UnsupportedOperationException(Parcelable.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"store\" is missing and does not have an android:defaultValue");
        }
        // Same rules as for "store": the key must be present and its value non-null.
        if (bundle.containsKey("recent_order")) {
            if (Parcelable.class.isAssignableFrom(Parcelable.class) || Serializable.class.isAssignableFrom(Parcelable.class)) {
                Parcelable parcelable2 = (Parcelable) bundle.get("recent_order");
                if (parcelable2 != null) {
                    checkoutSuccessFragmentArgs.arguments.put("recent_order", parcelable2);
                } else {
                    throw new IllegalArgumentException("Argument \"recent_order\" is marked as non-null but was passed a null value.");
                }
            } else {
                throw new UnsupportedOperationException(Parcelable.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"recent_order\" is missing and does not have an android:defaultValue");
        }
        // Same rules again for "basket".
        if (bundle.containsKey("basket")) {
            if (Parcelable.class.isAssignableFrom(Parcelable.class) || Serializable.class.isAssignableFrom(Parcelable.class)) {
                Parcelable parcelable3 = (Parcelable) bundle.get("basket");
                if (parcelable3 != null) {
                    checkoutSuccessFragmentArgs.arguments.put("basket", parcelable3);
                } else {
                    throw new IllegalArgumentException("Argument \"basket\" is marked as non-null but was passed a null value.");
                }
            } else {
                throw new UnsupportedOperationException(Parcelable.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"basket\" is missing and does not have an android:defaultValue");
        }
        // Unlike the three required arguments, a present key whose value is null is accepted and
        // stored as null.
        if (bundle.containsKey("guest_user")) {
            if (Parcelable.class.isAssignableFrom(Parcelable.class) || Serializable.class.isAssignableFrom(Parcelable.class)) {
                checkoutSuccessFragmentArgs.arguments.put("guest_user", (Parcelable) bundle.get("guest_user"));
            } else {
                throw new UnsupportedOperationException(Parcelable.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            // An explicit null keeps the key in the map, so equals treats a missing guest_user and
            // a null guest_user alike.
            checkoutSuccessFragmentArgs.arguments.put("guest_user", (Object) null);
        }
        return checkoutSuccessFragmentArgs;
    }

    /**
     * Non-null for any instance built by fromBundle, since a null basket makes fromBundle throw.
     */
    public Parcelable getBasket() {
        return (Parcelable) this.arguments.get("basket");
    }

    /**
     * The only getter that can return null on an instance built by fromBundle.
     */
    public Parcelable getGuestUser() {
        return (Parcelable) this.arguments.get("guest_user");
    }

    public Parcelable getRecentOrder() {
        return (Parcelable) this.arguments.get("recent_order");
    }

    public Parcelable getStore() {
        return (Parcelable) this.arguments.get("store");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        CheckoutSuccessFragmentArgs checkoutSuccessFragmentArgs = (CheckoutSuccessFragmentArgs) obj;
        // Each argument is checked in two steps: key presence must match, then the values are
        // compared with a null-safe equals.
        if (this.arguments.containsKey("store") != checkoutSuccessFragmentArgs.arguments.containsKey("store")) {
            return false;
        }
        if (getStore() != null) {
            if (!getStore().equals(checkoutSuccessFragmentArgs.getStore())) {
                return false;
            }
        } else if (checkoutSuccessFragmentArgs.getStore() != null) {
            return false;
        }
        if (this.arguments.containsKey("recent_order") != checkoutSuccessFragmentArgs.arguments.containsKey("recent_order")) {
            return false;
        }
        if (getRecentOrder() != null) {
            if (!getRecentOrder().equals(checkoutSuccessFragmentArgs.getRecentOrder())) {
                return false;
            }
        } else if (checkoutSuccessFragmentArgs.getRecentOrder() != null) {
            return false;
        }
        if (this.arguments.containsKey("basket") != checkoutSuccessFragmentArgs.arguments.containsKey("basket")) {
            return false;
        }
        if (getBasket() != null) {
            if (!getBasket().equals(checkoutSuccessFragmentArgs.getBasket())) {
                return false;
            }
        } else if (checkoutSuccessFragmentArgs.getBasket() != null) {
            return false;
        }
        if (this.arguments.containsKey("guest_user") != checkoutSuccessFragmentArgs.arguments.containsKey("guest_user")) {
            return false;
        }
        if (getGuestUser() != null) {
            if (!getGuestUser().equals(checkoutSuccessFragmentArgs.getGuestUser())) {
                return false;
            }
        } else if (checkoutSuccessFragmentArgs.getGuestUser() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A null value contributes 0, and overflow wraps as int arithmetic. Example with all four
        // values null: (0 + 31) * 31 = 961, then 961 * 31 = 29791, then 29791 * 31 = 923521.
        return (((((((getStore() != null ? getStore().hashCode() : 0) + 31) * 31) + (getRecentOrder() != null ? getRecentOrder().hashCode() : 0)) * 31) + (getBasket() != null ? getBasket().hashCode() : 0)) * 31) + (getGuestUser() != null ? getGuestUser().hashCode() : 0);
    }

    @Override
    public String toString() {
        return "CheckoutSuccessFragmentArgs{store=" + getStore() + ", recentOrder=" + getRecentOrder() + ", basket=" + getBasket() + ", guestUser=" + getGuestUser() + "}";
    }
}
