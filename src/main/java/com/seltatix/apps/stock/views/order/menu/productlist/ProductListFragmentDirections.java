package com.seltatix.apps.stock.views.order.menu.productlist;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.olo.bubbas33.R;

/**
 * Navigation from the product list: a product opens the add-product screen, the Parceler-wrapped
 * product under "product" as AddProductFragmentArgs reads it.
 */
public class ProductListFragmentDirections {
    private ProductListFragmentDirections() {
    }

    public static NavDirections actionToNavAddProduct(final Parcelable product) {
        return new NavDirections() {
            @Override
            public int getActionId() {
                return R.id.action_nav_product_list_to_nav_add_product;
            }

            @Override
            public Bundle getArguments() {
                Bundle bundle = new Bundle();
                bundle.putParcelable("product", product);
                return bundle;
            }
        };
    }
}
