package com.seltatix.apps.stock;

import com.seltatix.libs.waitlist.WaitlistConfig;

import h.c.c;
import h.c.g_2;

public final class WaitlistConfigProvider implements c<WaitlistConfig> {
  /**
   * contextString and contextSecondaryString go to createWaitlistConfig in this order. Both are
   * Strings, so a swap still compiles.
   */
  public static WaitlistConfig provideWaitlistConfig(ConfigModule instance, String contextString,
      String contextSecondaryString) {
    return g_2.c(instance.createWaitlistConfig(contextString, contextSecondaryString), "Cannot return null from a non-@Nullable @Provides method");
  }
}
