package com.seltatix.apps.stock;

import app.auth.api.DrabeLioAuthConfig;

import h.c.c;
import h.c.g_2;

public final class WaitlistConfigFactory implements c<DrabeLioAuthConfig> {
  /**
   * The two Strings go to createDrabeLioAuthConfig in this order. Both are Strings, so the compiler
   * will not catch a swap.
   */
  public static DrabeLioAuthConfig provideWaitlistFactory(ConfigModule instance,
      String contextString, String contextSecondaryString) {
    return g_2.c(instance.createDrabeLioAuthConfig(contextString, contextSecondaryString), "Cannot return null from a non-@Nullable @Provides method");
  }
}
