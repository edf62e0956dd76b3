/*
 * Pulls the order detail screen's one required argument from a navigation Bundle. fromBundle is
 * the only way to get an instance.
 */
package com.seltatix.apps.stock.views.order.recent;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Typed access to the order detail screen's arguments, as OrderDashboardDirections writes them: the
 * Parceler-wrapped order under "recentOrder".
 */
public class OrderDetailFragmentArgs implements NavArgs {
    private final HashMap arguments = new HashMap();

    private OrderDetailFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    public static OrderDetailFragmentArgs fromBundle(Bundle bundle) {
        OrderDetailFragmentArgs orderDetailFragmentArgs = new OrderDetailFragmentArgs();
        bundle.setClassLoader(OrderDetailFragmentArgs.class.getClassLoader());
        // A missing key throws IllegalArgumentException. A stored null passes, and getRecentOrder
        // then returns null.
        if (!bundle.containsKey("recentOrder")) {
            throw new IllegalArgumentException("Required argument \"recentOrder\" is missing and does not have an android:defaultValue");
        }
        orderDetailFragmentArgs.arguments.put("recentOrder", bundle.getParcelable("recentOrder"));
        return orderDetailFragmentArgs;
    }

    /**
     * The cast matches what fromBundle stored, which is a Parcelable or null.
     */
    public Parcelable getRecentOrder() {
        return (Parcelable) this.arguments.get("recentOrder");
    }
}
