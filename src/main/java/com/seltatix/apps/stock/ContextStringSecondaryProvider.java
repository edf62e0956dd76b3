package com.seltatix.apps.stock;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextStringSecondaryProvider {
  /**
   * Returns the API URL from getDrabeLioApiUrl, read through the given Context.
   */
  public static String provideContextSecondaryString(ConfigModule instance, Context context) {
    return Preconditions.checkNotNull(instance.getDrabeLioApiUrl(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
