package com.seltatix.apps.stock.views.order.menu;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.olo.bubbas33.R;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Builds NavDirections for two navigation actions leaving the menu screen: one to add a product,
 * carrying a "product" Parcelable, and one to a product list, carrying a "productCategoryParcel"
 * Parcelable. The static factories call private constructors that reject null with
 * IllegalArgumentException, so each instance always holds its single argument. The navigation
 * component reads getActionId for the action to run and getArguments for the destination's Bundle,
 * while equals and hashCode combine the argument with the action id.
 */
public class MenuFragmentDirections {

    /**
     * Throws IllegalArgumentException when the product is null, via the constructor.
     */
    public static ActionNavMenuToNavAddProduct toNavAddProduct(Parcelable parcelable) {
        return new ActionNavMenuToNavAddProduct(parcelable);
    }

    /**
     * Throws IllegalArgumentException when the category parcel is null, via the constructor.
     */
    public static ActionNavMenuToNavProductList toNavProductList(Parcelable parcelable) {
        return new ActionNavMenuToNavProductList(parcelable);
    }

    public static class ActionNavMenuToNavAddProduct implements NavDirections {
        /**
         * Filled only by the constructor, which always stores the "product" key with a non-null
         * value.
         */
        private final HashMap arguments = new HashMap();

        public Parcelable getProduct() {
            return (Parcelable) this.arguments.get("product");
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            ActionNavMenuToNavAddProduct actionNavMenuToNavAddProduct = (ActionNavMenuToNavAddProduct) obj;
            if (this.arguments.containsKey("product") != actionNavMenuToNavAddProduct.arguments.containsKey("product")) {
                return false;
            }
            if (getProduct() != null) {
                if (!getProduct().equals(actionNavMenuToNavAddProduct.getProduct())) {
                    return false;
                }
            } else if (actionNavMenuToNavAddProduct.getProduct() != null) {
                return false;
            }
            // Two instances are equal only when both the argument and the action id match.
            if (getActionId() != actionNavMenuToNavAddProduct.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            // The key is always present after construction, so the returned Bundle always carries
            // "product".
            if (this.arguments.containsKey("product")) {
                Parcelable parcelable = (Parcelable) this.arguments.get("product");
                if (!Parcelable.class.isAssignableFrom(Parcelable.class) && parcelable != null) {
                    if (Serializable.class.isAssignableFrom(Parcelable.class)) {
                        bundle.putSerializable("product", (Serializable) Serializable.class.cast(parcelable));
                    } else {
                        throw new UnsupportedOperationException(Parcelable.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    }
                } else {
                    // Stored with putParcelable under the same key the destination reads, the one
                    // the constructor used.
                    bundle.putParcelable("product", (Parcelable) Parcelable.class.cast(parcelable));
                }
            }
            return bundle;
        }

        @Override
        public int hashCode() {
            // Example: with a product hash of 5 and action id a, the result is (5 + 31) * 31 + a =
            // 1116 + a.
            return (((getProduct() != null ? getProduct().hashCode() : 0) + 31) * 31) + getActionId();
        }

        @Override
        public int getActionId() {
            return R.id.action_nav_menu_to_nav_add_product;
        }

        @Override
        public String toString() {
            return "ActionNavMenuToNavAddProduct(actionId=" + getActionId() + "){product=" + getProduct() + "}";
        }

        /**
         * A null argument is rejected here, so getProduct never returns null on a constructed
         * instance.
         */
        private ActionNavMenuToNavAddProduct(Parcelable parcelable) {
            if (parcelable != null) {
                this.arguments.put("product", parcelable);
                return;
            }
            throw new IllegalArgumentException("Argument \"product\" is marked as non-null but was passed a null value.");
        }
    }

    public static class ActionNavMenuToNavProductList implements NavDirections {
        /**
         * Filled only by the constructor, which always stores "productCategoryParcel" with a
         * non-null value.
         */
        private final HashMap arguments = new HashMap();

        public Parcelable getProductCategoryParcel() {
            return (Parcelable) this.arguments.get("productCategoryParcel");
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            ActionNavMenuToNavProductList actionNavMenuToNavProductList = (ActionNavMenuToNavProductList) obj;
            if (this.arguments.containsKey("productCategoryParcel") != actionNavMenuToNavProductList.arguments.containsKey("productCategoryParcel")) {
                return false;
            }
            if (getProductCategoryParcel() != null) {
                if (!getProductCategoryParcel().equals(actionNavMenuToNavProductList.getProductCategoryParcel())) {
                    return false;
                }
            } else if (actionNavMenuToNavProductList.getProductCategoryParcel() != null) {
                return false;
            }
            if (getActionId() != actionNavMenuToNavProductList.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            // Always true after construction, so the Bundle always carries
            // "productCategoryParcel".
            if (this.arguments.containsKey("productCategoryParcel")) {
                Parcelable parcelable = (Parcelable) this.arguments.get("productCategoryParcel");
                if (!Parcelable.class.isAssignableFrom(Parcelable.class) && parcelable != null) {
                    if (Serializable.class.isAssignableFrom(Parcelable.class)) {
                        bundle.putSerializable("productCategoryParcel", (Serializable) Serializable.class.cast(parcelable));
                    } else {
                        throw new UnsupportedOperationException(Parcelable.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    }
                } else {
                    // Stored with putParcelable under the key set by the constructor.
                    bundle.putParcelable("productCategoryParcel", (Parcelable) Parcelable.class.cast(parcelable));
                }
            }
            return bundle;
        }

        @Override
        public int hashCode() {
            // Same scheme as ActionNavMenuToNavAddProduct: a parcel hash of 0 gives 961 plus the
            // action id.
            return (((getProductCategoryParcel() != null ? getProductCategoryParcel().hashCode() : 0) + 31) * 31) + getActionId();
        }

        @Override
        public int getActionId() {
            return R.id.action_nav_menu_to_nav_product_list;
        }

        @Override
        public String toString() {
            return "ActionNavMenuToNavProductList(actionId=" + getActionId() + "){productCategoryParcel=" + getProductCategoryParcel() + "}";
        }

        /**
         * A null argument is rejected here, so getProductCategoryParcel never returns null on a
         * constructed instance.
         */
        private ActionNavMenuToNavProductList(Parcelable parcelable) {
            if (parcelable != null) {
                this.arguments.put("productCategoryParcel", parcelable);
                return;
            }
            throw new IllegalArgumentException("Argument \"productCategoryParcel\" is marked as non-null but was passed a null value.");
        }
    }
}
