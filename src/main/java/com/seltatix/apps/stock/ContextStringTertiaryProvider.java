package com.seltatix.apps.stock;

import android.content.Context;

import h.c.c;
import h.c.g_2;

public final class ContextStringTertiaryProvider implements c<String> {
  /**
   * Returns the value of getOloKey(context) as a third String binding.
   */
  public static String provideTertiaryContextString(ConfigModule instance, Context context) {
    return g_2.c(instance.getOloKey(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
