/*
 * Builds the navigation actions used from the basket screen. Three static methods hand back global
 * actions produced by NavGraphDirections, and newUpdateProductDirections wraps two non-null
 * Parcelables in an UpdateProductDirections. That object keeps its values in a map keyed by
 * argument name and copies them into a Bundle through getArguments when navigation reads it. It
 * also reports a fixed action id, and its equality, hashing and text output are all derived from
 * the two map entries plus that id.
 */
package com.seltatix.apps.stock.views.order.basket;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.olo.bubbas33.R;
import com.seltatix.apps.stock.NavGraphDirections;

import java.io.Serializable;
import java.util.HashMap;

public class BasketDirections {

    /**
     * Both arguments must be non-null; the constructor throws IllegalArgumentException before any
     * object is returned if either is null.
     */
    public static UpdateProductDirections newUpdateProductDirections(Parcelable product, Parcelable basketProduct) {
        return new UpdateProductDirections(product, basketProduct);
    }

    public static NavDirections getBasketAction() {
        return NavGraphDirections.actionGlobalChangeBasketTime();
    }

    /**
     * Returns the concrete NavGraphDirections action type rather than plain NavDirections, with
     * isCheckout passed through as its only argument.
     */
    public static NavGraphDirections.ActionGlobalCurbsideVehicle getBasketActionWithFlag(boolean isCheckout) {
        return NavGraphDirections.actionGlobalCurbsideVehicle(isCheckout);
    }

    public static NavDirections getBasketDefaultAction() {
        return NavGraphDirections.actionGlobalOpenMenu();
    }


    public static class UpdateProductDirections implements NavDirections {
        /**
         * Raw map keyed by the argument names "product" and "basketProduct"; it is filled only by
         * the constructor, so both keys are present in every instance.
         */
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private UpdateProductDirections(Parcelable product, Parcelable basketProduct) {
            if (product == null) {
                throw new IllegalArgumentException("Argument \"product\" is marked as non-null but was passed a null value.");
            }
            arguments.put("product", product);
            if (basketProduct == null) {
                throw new IllegalArgumentException("Argument \"basketProduct\" is marked as non-null but was passed a null value.");
            }
            arguments.put("basketProduct", basketProduct);
        }

        @Override
        @SuppressWarnings("unchecked")
        public Bundle getArguments() {
            // Each key present in the map is copied into a fresh Bundle under the same name. The
            // first test in each branch compares Parcelable with itself and is always true, so
            // both values go in through putParcelable and the other branches are not reached.
            Bundle __outBundle = new Bundle();
            if (arguments.containsKey("product")) {
                Parcelable product = (Parcelable) arguments.get("product");
                if (Parcelable.class.isAssignableFrom(Parcelable.class) || product == null) {
                    __outBundle.putParcelable("product", Parcelable.class.cast(product));
                } else if (Serializable.class.isAssignableFrom(Parcelable.class)) {
                    __outBundle.putSerializable("product", Serializable.class.cast(product));
                } else {
                    throw new UnsupportedOperationException(Parcelable.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            if (arguments.containsKey("basketProduct")) {
                Parcelable basketProduct = (Parcelable) arguments.get("basketProduct");
                if (Parcelable.class.isAssignableFrom(Parcelable.class) || basketProduct == null) {
                    __outBundle.putParcelable("basketProduct", Parcelable.class.cast(basketProduct));
                } else if (Serializable.class.isAssignableFrom(Parcelable.class)) {
                    __outBundle.putSerializable("basketProduct", Serializable.class.cast(basketProduct));
                } else {
                    throw new UnsupportedOperationException(Parcelable.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return __outBundle;
        }

        @Override
        public int getActionId() {
            // Fixed id from the generated R class; equals and hashCode include it alongside the
            // two arguments.
            return R.id.action_nav_basket_to_nav_update_product;
        }

        @SuppressWarnings("unchecked")
        public Parcelable getProduct() {
            return  (Parcelable) arguments.get("product");
        }

        @SuppressWarnings("unchecked")
        public Parcelable getBasketProduct() {
            return  (Parcelable) arguments.get("basketProduct");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            UpdateProductDirections that = (UpdateProductDirections) object;
            // Key presence is compared before the values so that an absent key and a key mapped to
            // null are told apart; given the constructor's checks, both keys are present here.
            if (arguments.containsKey("product") != that.arguments.containsKey("product")) {
                return false;
            }
            if (getProduct() != null ? !getProduct().equals(that.getProduct()) : that.getProduct() != null) {
                return false;
            }
            if (arguments.containsKey("basketProduct") != that.arguments.containsKey("basketProduct")) {
                return false;
            }
            if (getBasketProduct() != null ? !getBasketProduct().equals(that.getBasketProduct()) : that.getBasketProduct() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Folds the hashes with multiplier 31: with product hash p, basketProduct hash b and
            // action id a the result is 29791 + 961p + 31b + a, wrapping on int overflow.
            int result = 1;
            result = 31 * result + (getProduct() != null ? getProduct().hashCode() : 0);
            result = 31 * result + (getBasketProduct() != null ? getBasketProduct().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionNavBasketToNavUpdateProduct(actionId=" + getActionId() + "){"
                    + "product=" + getProduct()
                    + ", basketProduct=" + getBasketProduct()
                    + "}";
        }
    }
}
