package com.seltatix.apps.stock;

import android.content.Context;

import h.c.c;
import h.c.g_2;

public final class ContextNavigationProvider implements c<l.a0.a_2> {
  /**
   * Built by createOkHttpClient(context). It has the same type as the clientNavigation parameter
   * in EventsComponentProvider and ApiServiceProvider.
   */
  public static l.a0.a_2 provideContextNavigation(ConfigModule instance, Context context) {
    return g_2.c(instance.createOkHttpClient(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
