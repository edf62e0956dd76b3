/*
 * Holds the navigation arguments for WaitlistSuccessFragment, of which the single required
 * WaitlistSuccessData value, stored under the key "result", is the only one. fromBundle reads it
 * back and rejects a missing or null value, and the Builder's constructor and setter also refuse
 * null, so every instance holds a non-null result. toBundle writes the value as Parcelable or
 * Serializable depending on the declared class, and equals, hashCode and toString use only that
 * value.
 */
package com.seltatix.libs.waitlist.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

public class WaitlistSuccessFragmentArgs implements NavArgs {
  @SuppressWarnings("MismatchedReadAndWriteOfArray")
  private final HashMap arguments = new HashMap();

  private WaitlistSuccessFragmentArgs() {
  }

  private WaitlistSuccessFragmentArgs(HashMap argumentsMap) {
    // Copies the builder's map, so later edits to the builder leave the built args unchanged.
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static WaitlistSuccessFragmentArgs fromBundle(@NonNull Bundle bundle) {
    WaitlistSuccessFragmentArgs __result = new WaitlistSuccessFragmentArgs();
    // Set before reading so that the bundle can recreate a custom Parcelable or Serializable
    // WaitlistSuccessData with this class's loader.
    bundle.setClassLoader(WaitlistSuccessFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("result")) {
      WaitlistSuccessData result;
      // Depends only on the declared class, so for a given class either every read passes this
      // check or every read throws.
      if (Parcelable.class.isAssignableFrom(WaitlistSuccessData.class) || Serializable.class.isAssignableFrom(WaitlistSuccessData.class)) {
        // The generic get returns whatever was stored, whether parcelable or serializable; a value
        // of another type fails this cast with ClassCastException.
        result = (WaitlistSuccessData) bundle.get("result");
      } else {
        throw new UnsupportedOperationException(WaitlistSuccessData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // A present key holding null is rejected here, apart from the missing-key case handled
      // below.
      if (result == null) {
        throw new IllegalArgumentException("Argument \"result\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("result", result);
    } else {
      // There is no default, so a bundle without "result" cannot produce an instance.
      throw new IllegalArgumentException("Required argument \"result\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public WaitlistSuccessData getResult() {
    // Marked non-null because both creation paths refuse a null result.
    return (WaitlistSuccessData) arguments.get("result");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("result")) {
      WaitlistSuccessData result = (WaitlistSuccessData) arguments.get("result");
      // The branch depends on the declared class, so it is the same for every call; the null case
      // is unreachable because the creation paths always store a non-null result.
      if (Parcelable.class.isAssignableFrom(WaitlistSuccessData.class) || result == null) {
        __result.putParcelable("result", (Parcelable) Parcelable.class.cast(result));
      } else if (Serializable.class.isAssignableFrom(WaitlistSuccessData.class)) {
        // Used only when WaitlistSuccessData is not Parcelable but is Serializable.
        __result.putSerializable("result", (Serializable) Serializable.class.cast(result));
      } else {
        throw new UnsupportedOperationException(WaitlistSuccessData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public int hashCode() {
    int __result = 1;
    // Example: a result whose hashCode is 10 gives 31 * 1 + 10 = 41.
    __result = 31 * __result + (getResult() != null ? getResult().hashCode() : 0);
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    WaitlistSuccessFragmentArgs that = (WaitlistSuccessFragmentArgs) object;
    // Checks key presence before comparing values, so an absent key never matches a stored value.
    if (arguments.containsKey("result") != that.arguments.containsKey("result")) {
      return false;
    }
    // Relies on WaitlistSuccessData.equals; if that class does not override it, only the same
    // instance compares equal.
    if (getResult() != null ? !getResult().equals(that.getResult()) : that.getResult() != null) {
      return false;
    }
    return true;
  }

  @Override
  public String toString() {
    return "WaitlistSuccessFragmentArgs{"
        + "result=" + getResult()
        + "}";
  }

  public static class Builder {
    @SuppressWarnings("MismatchedReadAndWriteOfArray")
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(WaitlistSuccessFragmentArgs original) {
      // Copies the original's entries, so edits through this builder leave the original untouched.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull WaitlistSuccessData result) {
      // The required value is checked and stored at construction, so build() always yields args
      // that hold a result.
      if (result == null) {
        throw new IllegalArgumentException("Argument \"result\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("result", result);
    }

    @NonNull
    public WaitlistSuccessFragmentArgs build() {
      // Each build copies the map, so building twice from one builder yields independent args
      // objects.
      WaitlistSuccessFragmentArgs result = new WaitlistSuccessFragmentArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Builder setResult(@NonNull WaitlistSuccessData result) {
      if (result == null) {
        throw new IllegalArgumentException("Argument \"result\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("result", result);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public WaitlistSuccessData getResult() {
      // Returns the builder's current value; it is never null, because the constructor and setter
      // both reject null.
      return (WaitlistSuccessData) arguments.get("result");
    }
  }
}
