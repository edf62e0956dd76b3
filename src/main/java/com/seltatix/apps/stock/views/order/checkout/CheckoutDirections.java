/*
 * Creates navigation actions for the checkout screen. getCheckoutAction hands back a global action
 * from NavGraphDirections, and newCheckoutSuccessDirections wraps three required Parcelables in a
 * CheckoutSuccessDirections. An optional guest user can be added afterwards with the chained
 * setGuestUser. Values live in a map keyed by argument name until navigation asks for them through
 * getArguments, which copies them into a Bundle. The action id is fixed, and equals, hashCode and
 * toString all work from the four map entries plus that id.
 */
package com.seltatix.apps.stock.views.order.checkout;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.olo.bubbas33.R;
import com.seltatix.apps.stock.NavGraphDirections;

import java.io.Serializable;
import java.util.HashMap;

public class CheckoutDirections {

    /**
     * store, recent_order and basket must all be non-null; the constructor checks them in that
     * order and throws IllegalArgumentException naming the first null one.
     */
    public static CheckoutSuccessDirections newCheckoutSuccessDirections(Parcelable store, Parcelable recent_order, Parcelable basket) {
        return new CheckoutSuccessDirections(store, recent_order, basket);
    }

    public static NavDirections getCheckoutAction() {
        return NavGraphDirections.actionGlobalCancelOrder();
    }

    public static class CheckoutSuccessDirections implements NavDirections {
        /**
         * Keys "store", "recent_order" and "basket" are set by the constructor for every instance;
         * "guest_user" exists only once setGuestUser has been called.
         */
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private CheckoutSuccessDirections(Parcelable store, Parcelable recent_order, Parcelable basket) {
            if (store == null) {
                throw new IllegalArgumentException("Argument \"store\" is marked as non-null but was passed a null value.");
            }
            arguments.put("store", store);
            if (recent_order == null) {
                throw new IllegalArgumentException("Argument \"recent_order\" is marked as non-null but was passed a null value.");
            }
            arguments.put("recent_order", recent_order);
            if (basket == null) {
                throw new IllegalArgumentException("Argument \"basket\" is marked as non-null but was passed a null value.");
            }
            arguments.put("basket", basket);
        }

        @SuppressWarnings("unchecked")
        public CheckoutSuccessDirections setGuestUser(Parcelable guest_user) {
            this.arguments.put("guest_user", guest_user);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Bundle getArguments() {
            // Copies each present key into a new Bundle. The first test in each branch compares
            // Parcelable with itself and is always true, so every present value, null included, is
            // written with putParcelable.
            Bundle __outBundle = new Bundle();
            if (arguments.containsKey("store")) {
                Parcelable store = (Parcelable) arguments.get("store");
                if (Parcelable.class.isAssignableFrom(Parcelable.class) || store == null) {
                    __outBundle.putParcelable("store", Parcelable.class.cast(store));
                } else if (Serializable.class.isAssignableFrom(Parcelable.class)) {
                    __outBundle.putSerializable("store", Serializable.class.cast(store));
                } else {
                    throw new UnsupportedOperationException(Parcelable.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            if (arguments.containsKey("recent_order")) {
                Parcelable recent_order = (Parcelable) arguments.get("recent_order");
                if (Parcelable.class.isAssignableFrom(Parcelable.class) || recent_order == null) {
                    __outBundle.putParcelable("recent_order", Parcelable.class.cast(recent_order));
                } else if (Serializable.class.isAssignableFrom(Parcelable.class)) {
                    __outBundle.putSerializable("recent_order", Serializable.class.cast(recent_order));
                } else {
                    throw new UnsupportedOperationException(Parcelable.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            if (arguments.containsKey("basket")) {
                Parcelable basket = (Parcelable) arguments.get("basket");
                if (Parcelable.class.isAssignableFrom(Parcelable.class) || basket == null) {
                    __outBundle.putParcelable("basket", Parcelable.class.cast(basket));
                } else if (Serializable.class.isAssignableFrom(Parcelable.class)) {
                    __outBundle.putSerializable("basket", Serializable.class.cast(basket));
                } else {
                    throw new UnsupportedOperationException(Parcelable.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            if (arguments.containsKey("guest_user")) {
                Parcelable guest_user = (Parcelable) arguments.get("guest_user");
                if (Parcelable.class.isAssignableFrom(Parcelable.class) || guest_user == null) {
                    __outBundle.putParcelable("guest_user", Parcelable.class.cast(guest_user));
                } else if (Serializable.class.isAssignableFrom(Parcelable.class)) {
                    __outBundle.putSerializable("guest_user", Serializable.class.cast(guest_user));
                } else {
                    throw new UnsupportedOperationException(Parcelable.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
                // Without setGuestUser the key is still written, holding null, so the Bundle
                // carries guest_user whether or not a guest was set.
                __outBundle.putSerializable("guest_user", null);
            }
            return __outBundle;
        }

        @Override
        public int getActionId() {
            // Fixed id from the generated R class; it takes part in equals and hashCode.
            return R.id.action_nav_checkout_to_nav_checkout_success;
        }

        @SuppressWarnings("unchecked")
        public Parcelable getStore() {
            return  (Parcelable) arguments.get("store");
        }

        @SuppressWarnings("unchecked")
        public Parcelable getRecentOrder() {
            return  (Parcelable) arguments.get("recent_order");
        }

        @SuppressWarnings("unchecked")
        public Parcelable getBasket() {
            return  (Parcelable) arguments.get("basket");
        }

        @SuppressWarnings("unchecked")
        public Parcelable getGuestUser() {
            // Returns null both when setGuestUser was never called and when it was called with
            // null; only equals tells those two cases apart, by key presence.
            return  (Parcelable) arguments.get("guest_user");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            CheckoutSuccessDirections that = (CheckoutSuccessDirections) object;
            if (arguments.containsKey("store") != that.arguments.containsKey("store")) {
                return false;
            }
            if (getStore() != null ? !getStore().equals(that.getStore()) : that.getStore() != null) {
                return false;
            }
            if (arguments.containsKey("recent_order") != that.arguments.containsKey("recent_order")) {
                return false;
            }
            if (getRecentOrder() != null ? !getRecentOrder().equals(that.getRecentOrder()) : that.getRecentOrder() != null) {
                return false;
            }
            if (arguments.containsKey("basket") != that.arguments.containsKey("basket")) {
                return false;
            }
            if (getBasket() != null ? !getBasket().equals(that.getBasket()) : that.getBasket() != null) {
                return false;
            }
            // Presence of guest_user is compared before its value, so an instance that never had
            // setGuestUser is not equal to one given setGuestUser(null), although their hash codes
            // match.
            if (arguments.containsKey("guest_user") != that.arguments.containsKey("guest_user")) {
                return false;
            }
            if (getGuestUser() != null ? !getGuestUser().equals(that.getGuestUser()) : that.getGuestUser() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Folds the four argument hashes and the action id with multiplier 31, null counting
            // as 0: for hashes s, r, b, g and id a the result is 28629151 + 923521s + 29791r +
            // 961b + 31g + a, wrapping on int overflow.
            int result = 1;
            result = 31 * result + (getStore() != null ? getStore().hashCode() : 0);
            result = 31 * result + (getRecentOrder() != null ? getRecentOrder().hashCode() : 0);
            result = 31 * result + (getBasket() != null ? getBasket().hashCode() : 0);
            result = 31 * result + (getGuestUser() != null ? getGuestUser().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionNavCheckoutToNavCheckoutSuccess(actionId=" + getActionId() + "){"
                    + "store=" + getStore()
                    + ", recentOrder=" + getRecentOrder()
                    + ", basket=" + getBasket()
                    + ", guestUser=" + getGuestUser()
                    + "}";
        }
    }
}
