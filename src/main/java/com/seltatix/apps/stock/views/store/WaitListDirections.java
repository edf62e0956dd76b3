/*
 * Builds one navigation action that carries a single required string, storeRef. actionToWaitlist
 * sends the string through the private constructor, which rejects null and stores it in a
 * per-instance map. getArguments later copies that map into a new Bundle under the same key, and
 * getActionId supplies the fixed action id. equals, hashCode and toString use both the argument
 * and the action id, so two actions with equal storeRef strings compare equal.
 */
package com.seltatix.apps.stock.views.store;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.olo.bubbas33.R;

import java.util.HashMap;

public class WaitListDirections {
  @NonNull
  public static WaitListToWaitlistAction actionToWaitlist(@NonNull String storeRef) {
    // The constructor is the only way to create the action, so every returned instance has passed
    // the null check.
    return new WaitListToWaitlistAction(storeRef);
  }

  public static class WaitListToWaitlistAction implements NavDirections {
    /**
     * Raw map keyed by argument name; its "storeRef" key is also the key written into the Bundle,
     * so it must match the name the destination reads.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private WaitListToWaitlistAction(@NonNull String storeRef) {
      // The @NonNull annotation is not enforced at runtime, so a null passed from Java is rejected
      // here with an IllegalArgumentException.
      if (storeRef == null) {
        throw new IllegalArgumentException("Argument \"storeRef\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("storeRef", storeRef);
    }

    @Override
    @NonNull
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("storeRef")) {
        String storeRef = (String) arguments.get("storeRef");
        __result.putString("storeRef", storeRef);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_nav_dashboard_wait_list_to_waitlist;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public String getStoreRef() {
      return (String) arguments.get("storeRef");
    }

    @Override
    public boolean equals(@Nullable Object object) {
      if (this == object) return true;
      if (object == null || WaitListToWaitlistAction.class != object.getClass()) return false;
      WaitListToWaitlistAction that = (WaitListToWaitlistAction) object;
      if (arguments.containsKey("storeRef") != that.arguments.containsKey("storeRef")) return false;
      // Strings are compared with equals, not by reference, so two separately built actions for
      // the same store are equal.
      if (getStoreRef() != null ? !getStoreRef().equals(that.getStoreRef()) : that.getStoreRef() != null) return false;
      if (getActionId() != that.getActionId()) return false;
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Worked example: a storeRef hashing to h gives 31 * (31 + h) + actionId.
      result = 31 * result + (getStoreRef() != null ? getStoreRef().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionNavDashboardWaitListToWaitlist(actionId=" + getActionId() + "){"
          + "storeRef=" + getStoreRef()
          + "}";
    }
  }
}
