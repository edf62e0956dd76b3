/*
 * Supplies the navigation action from the join-waitlist screen to the waitlist-success screen. The
 * static factory method returns an action object that carries one required WaitlistSuccessData
 * argument under the key "result" and reports the action's resource id. getArguments turns the
 * stored value into a Bundle, choosing Parcelable or Serializable storage. equals and hashCode
 * cover both the argument and the action id.
 */
package com.seltatix.libs.waitlist.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.olo.bubbas33.R;

import java.io.Serializable;
import java.util.HashMap;

public class JoinWaitlistFragmentDirections {
  /**
   * Private so the class serves only as a holder for its static factory method.
   */
  private JoinWaitlistFragmentDirections() {
  }

  @NonNull
  public static ActionNavJoinWaitlistToNavWaitlistSuccess actionNavJoinWaitlistToNavWaitlistSuccess(@NonNull WaitlistSuccessData result) {
    return new ActionNavJoinWaitlistToNavWaitlistSuccess(result);
  }

  public static class ActionNavJoinWaitlistToNavWaitlistSuccess implements NavDirections {
    @SuppressWarnings("MismatchedReadAndWriteOfArray")
    private final HashMap arguments = new HashMap();

    private ActionNavJoinWaitlistToNavWaitlistSuccess(@NonNull WaitlistSuccessData result) {
      if (result == null) {
        throw new IllegalArgumentException("Argument \"result\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("result", result);
    }

    @NonNull
    public ActionNavJoinWaitlistToNavWaitlistSuccess setResult(@NonNull WaitlistSuccessData result) {
      if (result == null) {
        throw new IllegalArgumentException("Argument \"result\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("result", result);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("result")) {
        WaitlistSuccessData result = (WaitlistSuccessData) arguments.get("result");
        // The test looks at the declared class rather than the instance, so every call takes the
        // same branch; a null value would go through putParcelable, but the constructor and setter
        // never store null.
        if (Parcelable.class.isAssignableFrom(WaitlistSuccessData.class) || result == null) {
          __result.putParcelable("result", (Parcelable) Parcelable.class.cast(result));
        } else if (Serializable.class.isAssignableFrom(WaitlistSuccessData.class)) {
          // Reached only when WaitlistSuccessData is not Parcelable but is Serializable.
          __result.putSerializable("result", (Serializable) Serializable.class.cast(result));
        } else {
          // Thrown when WaitlistSuccessData is neither Parcelable nor Serializable, and that
          // happens on every call, not just for particular values.
          throw new UnsupportedOperationException(WaitlistSuccessData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // The resource id that the NavController uses to pick the destination; equals and hashCode
      // include it.
      return R.id.action_nav_join_waitlist_to_nav_waitlist_success;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public WaitlistSuccessData getResult() {
      return (WaitlistSuccessData) arguments.get("result");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionNavJoinWaitlistToNavWaitlistSuccess that = (ActionNavJoinWaitlistToNavWaitlistSuccess) object;
      if (arguments.containsKey("result") != that.arguments.containsKey("result")) {
        return false;
      }
      // Delegates to WaitlistSuccessData.equals, so two actions match only if that class treats
      // their results as equal.
      if (getResult() != null ? !getResult().equals(that.getResult()) : that.getResult() != null) {
        return false;
      }
      // The action id is a constant, so for two objects of this class this check always passes.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int hashCode() {
      int __result = 1;
      __result = 31 * __result + (getResult() != null ? getResult().hashCode() : 0);
      // Example: with a result hash of h and action id a, the value is (31 + h) * 31 + a.
      __result = 31 * __result + getActionId();
      return __result;
    }

    @Override
    public String toString() {
      return "ActionNavJoinWaitlistToNavWaitlistSuccess(actionId=" + getActionId() + "){"
          + "result=" + getResult()
          + "}";
    }
  }
}
