/*
 * Rebuilds two required arguments, store and event, from a Bundle and exposes them through typed
 * getters. The constructor is private, so fromBundle is the only way to get an instance. It copies
 * each value into a private map and throws if either key is absent or holds null, so every
 * instance it returns holds both values. equals, hashCode and toString read the values back from
 * that map through the getters.
 */
package com.seltatix.apps.stock.views.store.detail;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import com.seltatix.libs.waitlist.repository.models.Event;

import java.io.Serializable;
import java.util.HashMap;

public class EventDetailsFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  private EventDetailsFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  public static EventDetailsFragmentArgs fromBundle(@NonNull Bundle bundle) {
    EventDetailsFragmentArgs __result = new EventDetailsFragmentArgs();
    // Sets the class loader before any get call, so that unparcelling can find the app's own
    // classes such as Event.
    bundle.setClassLoader(EventDetailsFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("store")) {
      if (!Parcelable.class.isAssignableFrom(Parcelable.class) && !Serializable.class.isAssignableFrom(Parcelable.class)) {
        throw new UnsupportedOperationException(Parcelable.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // A value under "store" that is not a Parcelable makes this cast throw ClassCastException
      // rather than the IllegalArgumentException below.
      Parcelable store = (Parcelable) bundle.get("store");
      if (store == null) {
        throw new IllegalArgumentException("Argument \"store\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("store", store);
    } else {
      // There is no default value, so a missing key is an error and not a fallback, unlike the
      // optional flag in StoreDetailFragmentArgs.
      throw new IllegalArgumentException("Required argument \"store\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("event")) {
      // Throws UnsupportedOperationException if Event is neither Parcelable nor Serializable,
      // because such a type could not have been placed in a Bundle.
      if (!Parcelable.class.isAssignableFrom(Event.class) && !Serializable.class.isAssignableFrom(Event.class)) {
        throw new UnsupportedOperationException(Event.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      Event event = (Event) bundle.get("event");
      // A key that is present but mapped to null fails here, so callers see the same kind of
      // exception for null as for a missing key.
      if (event == null) {
        throw new IllegalArgumentException("Argument \"event\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("event", event);
    } else {
      throw new IllegalArgumentException("Required argument \"event\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Event getEvent() {
    return (Event) arguments.get("event");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Parcelable getStore() {
    return (Parcelable) arguments.get("store");
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean equals(@Nullable Object object) {
    if (this == object) return true;
    if (object == null || EventDetailsFragmentArgs.class != object.getClass()) return false;
    EventDetailsFragmentArgs that = (EventDetailsFragmentArgs) object;
    // Presence of each key is compared before its value, so an instance missing a key never equals
    // one that has it.
    if (arguments.containsKey("store") != that.arguments.containsKey("store")) return false;
    if (getStore() != null ? !getStore().equals(that.getStore()) : that.getStore() != null) return false;
    if (arguments.containsKey("event") != that.arguments.containsKey("event")) return false;
    if (getEvent() != null ? !getEvent().equals(that.getEvent()) : that.getEvent() != null) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Worked example: for store hash s and event hash e the result is 31 * (31 + s) + e. Unlike
    // the directions classes, no action id is mixed in.
    result = 31 * result + (getStore() != null ? getStore().hashCode() : 0);
    result = 31 * result + (getEvent() != null ? getEvent().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "EventDetailsFragmentArgs{"
        + "store=" + getStore()
        + ", event=" + getEvent()
        + "}";
  }
}
