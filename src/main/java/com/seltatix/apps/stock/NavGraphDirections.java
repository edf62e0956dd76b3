/*
 * Navigation actions for the app's nav graph. Each static factory returns a NavDirections that
 * pairs a global action id from R with the arguments that action needs. Argument-free actions
 * reuse ActionOnlyNavDirections. Store details and curbside vehicle get their own classes, which
 * keep arguments in a map and copy them into a Bundle in getArguments. Those classes base equals,
 * hashCode and toString on the same values, and consumers read getActionId and getArguments.
 */
package com.seltatix.apps.stock;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.ActionOnlyNavDirections;

import com.olo.bubbas33.R;

import java.io.Serializable;
import java.util.HashMap;

public class NavGraphDirections {
  /**
   * ActionOnlyNavDirections carries an empty argument bundle, so only the action id travels with
   * these actions.
   */
  public static androidx.navigation.NavDirections actionGlobalStartOrder() {
    return new ActionOnlyNavDirections(R.id.nav_action_global_start_order);
  }

  public static androidx.navigation.NavDirections actionGlobalSettings() {
    return new ActionOnlyNavDirections(R.id.nav_action_global_settings);
  }

  /**
   * Fails fast: a null store throws IllegalArgumentException from the constructor, before any
   * navigation starts.
   */
  public static ActionGlobalStoreDetails actionGlobalStoreDetails(Parcelable store) {
    return new ActionGlobalStoreDetails(store);
  }

  public static androidx.navigation.NavDirections actionGlobalOpenBasket() {
    return new ActionOnlyNavDirections(R.id.nav_action_global_open_basket);
  }

  public static androidx.navigation.NavDirections actionGlobalChangeBasketTime() {
    return new ActionOnlyNavDirections(R.id.nav_action_global_change_basket_time);
  }

  public static androidx.navigation.NavDirections actionGlobalChangeBasketStore() {
    return new ActionOnlyNavDirections(R.id.nav_action_global_change_basket_store);
  }

  public static androidx.navigation.NavDirections actionGlobalManagePaymentMethods() {
    return new ActionOnlyNavDirections(R.id.nav_action_global_manage_payment_methods);
  }

  public static androidx.navigation.NavDirections actionGlobalCompleteOrder() {
    return new ActionOnlyNavDirections(R.id.nav_action_global_complete_order);
  }

  public static androidx.navigation.NavDirections actionGlobalOpenMenu() {
    return new ActionOnlyNavDirections(R.id.nav_action_global_open_menu);
  }

  public static androidx.navigation.NavDirections actionGlobalCancelOrder() {
    return new ActionOnlyNavDirections(R.id.nav_action_global_cancel_order);
  }

  /**
   * The flag is stored at construction, so this action always carries isProceedToCheckout in its
   * bundle.
   */
  public static ActionGlobalCurbsideVehicle actionGlobalCurbsideVehicle(boolean isProceedToCheckout) {
    return new ActionGlobalCurbsideVehicle(isProceedToCheckout);
  }

  public static class ActionGlobalStoreDetails implements androidx.navigation.NavDirections {
    /**
     * Holds arguments by name; the constructor is the only place in this class that puts an entry,
     * and it puts only store.
     */
    private final HashMap arguments = new HashMap();

    private ActionGlobalStoreDetails(Parcelable store) {
      if (store == null) {
        throw new IllegalArgumentException("Argument \"store\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("store", store);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("store")) {
        Parcelable store = (Parcelable) arguments.get("store");
        // Parcelable is assignable from itself, so this test is true and the store is written with
        // putParcelable, null included.
        if (Parcelable.class.isAssignableFrom(Parcelable.class) || store == null) {
          __result.putParcelable("store", (Parcelable) Parcelable.class.cast(store));
        } else if (Serializable.class.isAssignableFrom(Parcelable.class)) {
          __result.putSerializable("store", (Serializable) Serializable.class.cast(store));
        } else {
          throw new UnsupportedOperationException(Parcelable.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      // Without an isSelecting entry the bundle still gets isSelecting=false, so the receiving
      // side always finds the key.
      if (arguments.containsKey("isSelecting")) {
        boolean isSelecting = (boolean) arguments.get("isSelecting");
        __result.putBoolean("isSelecting", isSelecting);
      } else {
        __result.putBoolean("isSelecting", false);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.nav_action_global_store_details;
    }

    @SuppressWarnings("unchecked")
    public Parcelable getStore() {
      return (Parcelable) arguments.get("store");
    }

    @SuppressWarnings("unchecked")
    public boolean isSelecting() {
      // Falls back to the same default that getArguments() uses when the argument is absent.
      Boolean isSelecting = (Boolean) arguments.get("isSelecting");
      return isSelecting != null && isSelecting;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionGlobalStoreDetails that = (ActionGlobalStoreDetails) object;
      if (arguments.containsKey("store") != that.arguments.containsKey("store")) {
        return false;
      }
      // Stores are compared with their own equals, and two null stores count as equal.
      if (getStore() != null ? !getStore().equals(that.getStore()) : that.getStore() != null) {
        return false;
      }
      // An absent isSelecting and an explicit false read the same through isSelecting(), yet this
      // presence check makes such actions unequal.
      if (arguments.containsKey("isSelecting") != that.arguments.containsKey("isSelecting")) {
        return false;
      }
      if (isSelecting() != that.isSelecting()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Worked case with a null store and isSelecting false: 1 becomes 31, then 961, then 29791
      // plus the action id. Key presence is left out, which still gives equal objects equal
      // hashes.
      result = 31 * result + (getStore() != null ? getStore().hashCode() : 0);
      result = 31 * result + (isSelecting() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Produces text such as NavActionGlobalStoreDetails(actionId=<id>){store=<store>,
      // isSelecting=false}.
      return "NavActionGlobalStoreDetails(actionId=" + getActionId() + "){"
          + "store=" + getStore()
          + ", isSelecting=" + isSelecting()
          + "}";
    }
  }

  public static class ActionGlobalCurbsideVehicle implements androidx.navigation.NavDirections {
    /**
     * The constructor always puts isProceedToCheckout, which is what lets getProceedToCheckout
     * unbox the entry without a null check.
     */
    private final HashMap arguments = new HashMap();

    private ActionGlobalCurbsideVehicle(boolean isProceedToCheckout) {
      this.arguments.put("isProceedToCheckout", isProceedToCheckout);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("isProceedToCheckout")) {
        boolean isProceedToCheckout = (boolean) arguments.get("isProceedToCheckout");
        __result.putBoolean("isProceedToCheckout", isProceedToCheckout);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.nav_action_global_curbside_vehicle;
    }

    @SuppressWarnings("unchecked")
    public boolean getProceedToCheckout() {
      return (boolean) arguments.get("isProceedToCheckout");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionGlobalCurbsideVehicle that = (ActionGlobalCurbsideVehicle) object;
      // The constructor gives every instance this key, so in practice equality comes down to the
      // flag and the action id.
      if (arguments.containsKey("isProceedToCheckout") != that.arguments.containsKey("isProceedToCheckout")) {
        return false;
      }
      if (getProceedToCheckout() != that.getProceedToCheckout()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // For a true flag: 1 becomes 31*1+1 = 32, then 31*32 = 992 plus the action id.
      result = 31 * result + (getProceedToCheckout() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "NavActionGlobalCurbsideVehicle(actionId=" + getActionId() + "){"
          + "isProceedToCheckout=" + getProceedToCheckout()
          + "}";
    }
  }
}
