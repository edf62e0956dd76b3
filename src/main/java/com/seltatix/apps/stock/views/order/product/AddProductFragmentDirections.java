package com.seltatix.apps.stock.views.order.product;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.olo.bubbas33.R;

/**
 * Navigation from the add-product screen: on to the basket, with no arguments.
 */
public class AddProductFragmentDirections {
    private AddProductFragmentDirections() {
    }

    public static NavDirections actionNavAddProductToNavBasket() {
        return new ActionOnlyNavDirections(R.id.action_nav_add_product_to_nav_basket);
    }
}
