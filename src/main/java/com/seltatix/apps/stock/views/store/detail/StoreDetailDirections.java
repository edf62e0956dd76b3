/*
 * Creates the two navigation actions that leave this screen: one carries a store reference string,
 * the other carries a store Parcelable together with an Event. Each factory method passes its
 * arguments to a private constructor that rejects nulls and stores them in a per-instance map.
 * When getArguments is called, the map is copied into a new Bundle, and getActionId supplies the
 * fixed action id. EventDetailAction writes under the keys "store" and "event", the same keys
 * EventDetailsFragmentArgs.fromBundle requires. Equality and hashing for both actions include the
 * action id.
 */
package com.seltatix.apps.stock.views.store.detail;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.olo.bubbas33.R;
import com.seltatix.libs.waitlist.repository.models.Event;

import java.io.Serializable;
import java.util.HashMap;

public class StoreDetailDirections {
  @NonNull
  public static JoinWaitlistAction actionToJoinWaitlist(@NonNull String storeRef) {
    // This factory is the public entry point; the null check runs inside the constructor it calls.
    return new JoinWaitlistAction(storeRef);
  }

  @NonNull
  public static EventDetailAction actionToEventDetail(@NonNull Parcelable store,
      @NonNull Event event) {
    return new EventDetailAction(store, event);
  }

  public static class JoinWaitlistAction implements NavDirections {
    /**
     * Map from argument name to value, keyed by the same names the Bundle uses, so getArguments
     * can copy entries across one by one.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private JoinWaitlistAction(@NonNull String storeRef) {
      // A null storeRef from Java is rejected here, before anything is stored.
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
      return R.id.action_nav_store_details_to_nav_join_waitlist;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public String getStoreRef() {
      return (String) arguments.get("storeRef");
    }

    @Override
    public boolean equals(@Nullable Object object) {
      if (this == object) return true;
      if (object == null || JoinWaitlistAction.class != object.getClass()) return false;
      JoinWaitlistAction that = (JoinWaitlistAction) object;
      if (arguments.containsKey("storeRef") != that.arguments.containsKey("storeRef")) return false;
      // Two actions are equal when their storeRef strings match by equals and their action ids
      // match; they need not be the same object.
      if (getStoreRef() != null ? !getStoreRef().equals(that.getStoreRef()) : that.getStoreRef() != null) return false;
      if (getActionId() != that.getActionId()) return false;
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Worked example: a storeRef hashing to h gives 31 * (31 + h) + actionId, the same formula
      // as in WaitListDirections, but with a different action id.
      result = 31 * result + (getStoreRef() != null ? getStoreRef().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionNavStoreDetailsToNavJoinWaitlist(actionId=" + getActionId() + "){"
          + "storeRef=" + getStoreRef()
          + "}";
    }
  }

  public static class EventDetailAction implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private EventDetailAction(@NonNull Parcelable store, @NonNull Event event) {
      // The null checks run in argument order, so a call with both arguments null reports store
      // first.
      if (store == null) {
        throw new IllegalArgumentException("Argument \"store\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("store", store);
      if (event == null) {
        throw new IllegalArgumentException("Argument \"event\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("event", event);
    }

    @Override
    @NonNull
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // A new Bundle is built on each call, so changing the returned Bundle does not affect this
      // action.
      Bundle __result = new Bundle();
      if (arguments.containsKey("store")) {
        Parcelable store = (Parcelable) arguments.get("store");
        // store is declared as Parcelable, so the first test holds and store is written with
        // putParcelable. A null value also takes this branch, because casting null succeeds.
        if (Parcelable.class.isAssignableFrom(Parcelable.class) || store == null) {
          __result.putParcelable("store", (Parcelable) Parcelable.class.cast(store));
        } else if (Serializable.class.isAssignableFrom(Parcelable.class)) {
          __result.putSerializable("store", (Serializable) Serializable.class.cast(store));
        } else {
          throw new UnsupportedOperationException(Parcelable.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("event")) {
        Event event = (Event) arguments.get("event");
        // For event, the branch depends on which interface Event implements: putParcelable comes
        // first and putSerializable is the fallback. A type that is neither fails with
        // UnsupportedOperationException when the Bundle is built, not when the action is created.
        if (Parcelable.class.isAssignableFrom(Event.class) || event == null) {
          __result.putParcelable("event", (Parcelable) Parcelable.class.cast(event));
        } else if (Serializable.class.isAssignableFrom(Event.class)) {
          __result.putSerializable("event", (Serializable) Serializable.class.cast(event));
        } else {
          throw new UnsupportedOperationException(Event.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_nav_store_details_nav_event_detail;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Parcelable getStore() {
      return (Parcelable) arguments.get("store");
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Event getEvent() {
      return (Event) arguments.get("event");
    }

    @Override
    public boolean equals(@Nullable Object object) {
      if (this == object) return true;
      if (object == null || EventDetailAction.class != object.getClass()) return false;
      EventDetailAction that = (EventDetailAction) object;
      if (arguments.containsKey("store") != that.arguments.containsKey("store")) return false;
      // The store and event comparisons rely on each type's own equals, so equality is only as
      // fine as the Parcelable and Event implementations make it.
      if (getStore() != null ? !getStore().equals(that.getStore()) : that.getStore() != null) return false;
      if (arguments.containsKey("event") != that.arguments.containsKey("event")) return false;
      if (getEvent() != null ? !getEvent().equals(that.getEvent()) : that.getEvent() != null) return false;
      if (getActionId() != that.getActionId()) return false;
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Worked example: with store hash s, event hash e and action id a, the result is 31 * (31 *
      // (31 + s) + e) + a.
      result = 31 * result + (getStore() != null ? getStore().hashCode() : 0);
      result = 31 * result + (getEvent() != null ? getEvent().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionNavStoreDetailsNavEventDetail(actionId=" + getActionId() + "){"
          + "store=" + getStore()
          + ", event=" + getEvent()
          + "}";
    }
  }
}
