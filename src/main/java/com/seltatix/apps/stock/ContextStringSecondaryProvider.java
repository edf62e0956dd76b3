package com.seltatix.apps.stock;

import android.content.Context;

import h.c.c;
import h.c.g_2;

public final class ContextStringSecondaryProvider implements c<String> {
  /**
   * Returns the API URL from getDrabeLioApiUrl, read through the given Context.
   */
  public static String provideContextSecondaryString(ConfigModule instance, Context context) {
    return g_2.c(instance.getDrabeLioApiUrl(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
