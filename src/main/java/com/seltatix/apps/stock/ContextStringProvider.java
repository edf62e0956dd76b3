package com.seltatix.apps.stock;

import android.content.Context;

import h.c.c;
import h.c.g_2;

public final class ContextStringProvider implements c<String> {
  /**
   * Returns the client id from getDrabeLioClientId as a String; the other String providers here
   * share the same return type.
   */
  public static String provideContextString(ConfigModule instance, Context context) {
    return g_2.c(instance.getDrabeLioClientId(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
