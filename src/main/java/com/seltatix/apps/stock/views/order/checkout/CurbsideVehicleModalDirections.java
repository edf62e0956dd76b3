/*
 * Supplies the argument-less action that leads from the curbside vehicle modal to checkout,
 * identified only by its R id.
 */
package com.seltatix.apps.stock.views.order.checkout;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.olo.bubbas33.R;

public class CurbsideVehicleModalDirections {

    public static NavDirections getCurbsideToCheckoutAction() {
        return new ActionOnlyNavDirections(R.id.action_nav_curbside_vehicle_modal_to_nav_checkout);
    }
}
