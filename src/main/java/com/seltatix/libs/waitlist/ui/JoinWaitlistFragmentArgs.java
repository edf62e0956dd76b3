/*
 * Holds the navigation arguments for JoinWaitlistFragment, of which storeRef is the only one.
 * Values live in an untyped map and are read back with casts. fromBundle and the Builder are the
 * only ways to create an instance, and both reject a missing or null storeRef, so every instance
 * holds a non-null storeRef. toBundle reverses fromBundle, and equals and hashCode compare only
 * that value.
 */
package com.seltatix.libs.waitlist.ui;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class JoinWaitlistFragmentArgs implements NavArgs {
  @SuppressWarnings("MismatchedReadAndWriteOfArray")
  private final HashMap arguments = new HashMap();

  private JoinWaitlistFragmentArgs() {
  }

  private JoinWaitlistFragmentArgs(HashMap argumentsMap) {
    // Copies the builder's entries, so changes made to the builder after build() do not reach this
    // object.
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static JoinWaitlistFragmentArgs fromBundle(@NonNull Bundle bundle) {
    JoinWaitlistFragmentArgs __result = new JoinWaitlistFragmentArgs();
    // Set before any read so that the bundle resolves its values with this class's loader.
    bundle.setClassLoader(JoinWaitlistFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("storeRef")) {
      String storeRef;
      storeRef = bundle.getString("storeRef");
      // A key that is present with a null value fails here, separately from the missing-key case
      // below.
      if (storeRef == null) {
        throw new IllegalArgumentException("Argument \"storeRef\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("storeRef", storeRef);
    } else {
      // There is no default value, so a bundle without storeRef cannot produce an instance.
      throw new IllegalArgumentException("Required argument \"storeRef\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getStoreRef() {
    // Marked non-null because both creation paths guarantee a storeRef is stored.
    return (String) arguments.get("storeRef");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // The guard never fails for instances built through fromBundle or the Builder, since both
    // always store storeRef.
    if (arguments.containsKey("storeRef")) {
      String storeRef = (String) arguments.get("storeRef");
      __result.putString("storeRef", storeRef);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public int hashCode() {
    int __result = 1;
    // Example: a storeRef of "a" has hashCode 97, so the result is 31 * 1 + 97 = 128.
    __result = 31 * __result + (getStoreRef() != null ? getStoreRef().hashCode() : 0);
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
    JoinWaitlistFragmentArgs that = (JoinWaitlistFragmentArgs) object;
    // Compares key presence first, so that an absent key and a stored null are not treated alike.
    if (arguments.containsKey("storeRef") != that.arguments.containsKey("storeRef")) {
      return false;
    }
    if (getStoreRef() != null ? !getStoreRef().equals(that.getStoreRef()) : that.getStoreRef() != null) {
      return false;
    }
    return true;
  }

  @Override
  public String toString() {
    return "JoinWaitlistFragmentArgs{"
        + "storeRef=" + getStoreRef()
        + "}";
  }

  public static class Builder {
    @SuppressWarnings("MismatchedReadAndWriteOfArray")
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(JoinWaitlistFragmentArgs original) {
      // Copies the original's map, so editing this builder never changes the original args.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull String storeRef) {
      if (storeRef == null) {
        throw new IllegalArgumentException("Argument \"storeRef\" is marked as non-null but was passed a null value.");
      }
      // Stores the required value at construction, so build() cannot produce args without
      // storeRef.
      this.arguments.put("storeRef", storeRef);
    }

    @NonNull
    public JoinWaitlistFragmentArgs build() {
      // The constructor copies the map, so the same builder can be edited and built again to get
      // independent results.
      JoinWaitlistFragmentArgs result = new JoinWaitlistFragmentArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Builder setStoreRef(@NonNull String storeRef) {
      if (storeRef == null) {
        throw new IllegalArgumentException("Argument \"storeRef\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("storeRef", storeRef);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getStoreRef() {
      // Marked nullable here, although both constructors and the setter always store a non-null
      // value.
      return (String) arguments.get("storeRef");
    }
  }
}
