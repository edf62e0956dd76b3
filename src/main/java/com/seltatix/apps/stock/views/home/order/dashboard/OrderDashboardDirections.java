/*
 * Builds the navigation action from the order dashboard to recent order details, carrying one
 * non-null Parcelable under the key recentOrder. The action stores it in a map and turns it into a
 * Bundle in getArguments. Equality and hashing depend on that value plus the fixed action id.
 */
package com.seltatix.apps.stock.views.home.order.dashboard;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.olo.bubbas33.R;

import java.io.Serializable;
import java.util.HashMap;

public class OrderDashboardDirections {
    public static ToRecentOrderDetailsAction toRecentOrderDetails(Parcelable recentOrder) {
        return new ToRecentOrderDetailsAction(recentOrder);
    }

    public static class ToRecentOrderDetailsAction implements NavDirections {
        /**
         * Raw map keyed by argument name; the constructor always adds recentOrder and nothing else
         * writes to it, so every instance holds exactly this one entry.
         */
        private final HashMap arguments = new HashMap();

        public Parcelable getRecentOrder() {
            return (Parcelable) this.arguments.get("recentOrder");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object != null && ToRecentOrderDetailsAction.class == object.getClass()) {
                ToRecentOrderDetailsAction that = (ToRecentOrderDetailsAction) object;
                // Two actions are equal only if both hold the key, their orders are equal by
                // equals or both null, and their action ids match.
                if (this.arguments.containsKey("recentOrder") != that.arguments.containsKey("recentOrder")) {
                    return false;
                } else if (getRecentOrder() != null ? getRecentOrder().equals(that.getRecentOrder()) : that.getRecentOrder() == null) {
                    if (getActionId() == that.getActionId()) {
                        return true;
                    }
                    return false;
                } else {
                    return false;
                }
            }
            return false;
        }

        @Override
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (this.arguments.containsKey("recentOrder")) {
                Parcelable recentOrder = (Parcelable) this.arguments.get("recentOrder");
                // The first check compares Parcelable with itself and always holds, so the value
                // is stored with putParcelable and the later branches are not reached.
                if (Parcelable.class.isAssignableFrom(Parcelable.class) || recentOrder == null) {
                    __result.putParcelable("recentOrder", (Parcelable) Parcelable.class.cast(recentOrder));
                } else if (Serializable.class.isAssignableFrom(Parcelable.class)) {
                    __result.putSerializable("recentOrder", (Serializable) Serializable.class.cast(recentOrder));
                } else {
                    throw new UnsupportedOperationException(Parcelable.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return __result;
        }

        @Override
        public int hashCode() {
            int recentOrderHash;
            if (getRecentOrder() != null) {
                recentOrderHash = getRecentOrder().hashCode();
            } else {
                recentOrderHash = 0;
            }
            // Example: a recentOrder hash of 1 gives (1 + 31) * 31 = 992, plus the action id; int
            // overflow wraps silently.
            int result = ((recentOrderHash + 31) * 31) + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionNavDashboardHomeToNavRecentOrderDetails(actionId=" + getActionId() + "){recentOrder=" + getRecentOrder() + "}";
        }

        private ToRecentOrderDetailsAction(Parcelable recentOrder) {
            // Rejects null up front, so getRecentOrder never returns null for a built action.
            if (recentOrder == null) {
                throw new IllegalArgumentException("Argument \"recentOrder\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("recentOrder", recentOrder);
        }

        @Override
        public int getActionId() {
            // Constant resource id; equals compares it, though it is the same for every instance.
            return R.id.action_nav_dashboard_home_to_nav_recent_order_details;
        }
    }
}
