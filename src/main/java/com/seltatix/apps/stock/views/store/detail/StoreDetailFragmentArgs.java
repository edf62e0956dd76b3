/*
 * Reads a required store Parcelable and an optional isSelecting flag from a Bundle into an
 * argument holder. fromBundle is the only way to create an instance. It rejects a store key that
 * is missing or null, and fills isSelecting from the Bundle or with false when the key is absent.
 * Both keys are therefore present in every instance it returns. Getters, equals, hashCode and
 * toString all read from the same private map.
 */
package com.seltatix.apps.stock.views.store.detail;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

public class StoreDetailFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  private StoreDetailFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  public static StoreDetailFragmentArgs fromBundle(@NonNull Bundle bundle) {
    StoreDetailFragmentArgs __result = new StoreDetailFragmentArgs();
    // Set before reading store, so the Bundle can unparcel the app's Parcelable classes with a
    // loader that knows them.
    bundle.setClassLoader(StoreDetailFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("store")) {
      if (!Parcelable.class.isAssignableFrom(Parcelable.class) && !Serializable.class.isAssignableFrom(Parcelable.class)) {
        throw new UnsupportedOperationException(Parcelable.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      Parcelable store = (Parcelable) bundle.get("store");
      if (store == null) {
        throw new IllegalArgumentException("Argument \"store\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("store", store);
    } else {
      throw new IllegalArgumentException("Required argument \"store\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("isSelecting")) {
      // Bundle.getBoolean returns false if the stored value is not a boolean, so a wrongly typed
      // value reads as false instead of failing.
      boolean isSelecting = bundle.getBoolean("isSelecting");
      __result.arguments.put("isSelecting", isSelecting);
    } else {
      // Storing false explicitly means isSelecting never unboxes a null. Without this put, the
      // cast in isSelecting would throw NullPointerException.
      __result.arguments.put("isSelecting", false);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public boolean isSelecting() {
    // Unboxes the stored Boolean; it relies on fromBundle having put the key in every case.
    return (boolean) arguments.get("isSelecting");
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
    if (object == null || StoreDetailFragmentArgs.class != object.getClass()) return false;
    StoreDetailFragmentArgs that = (StoreDetailFragmentArgs) object;
    if (arguments.containsKey("store") != that.arguments.containsKey("store")) return false;
    if (getStore() != null ? !getStore().equals(that.getStore()) : that.getStore() != null) return false;
    if (arguments.containsKey("isSelecting") != that.arguments.containsKey("isSelecting")) return false;
    // The flag is compared as a primitive after unboxing, so equal values match regardless of
    // Boolean identity.
    if (isSelecting() != that.isSelecting()) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getStore() != null ? getStore().hashCode() : 0);
    // Worked example: a store hashing to s with isSelecting true gives 31 * (31 + s) + 1, and with
    // false gives 31 * (31 + s).
    result = 31 * result + (isSelecting() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "StoreDetailFragmentArgs{"
        + "store=" + getStore()
        + ", isSelecting=" + isSelecting()
        + "}";
  }
}
