/*
 * Builds a NavDirections that carries a fixed action id and no arguments, for passing to
 * navigation.
 */
package com.seltatix.apps.stock.views.payments;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.olo.bubbas33.R;

public class PaymentMethodsDirections {
    public static NavDirections actionToDashboardOrder() {
        return new ActionOnlyNavDirections(R.id.action_nav_manage_payment_methods_to_nav_dashboard_order);
    }
}
