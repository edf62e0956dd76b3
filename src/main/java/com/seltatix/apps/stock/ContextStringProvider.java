package com.seltatix.apps.stock;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextStringProvider {
  /**
   * Returns the client id from getDrabeLioClientId as a String; the other String providers here
   * share the same return type.
   */
  public static String provideContextString(ConfigModule instance, Context context) {
    return Preconditions.checkNotNull(instance.getDrabeLioClientId(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
