package com.seltatix.apps.stock;

import app.auth.api.DrabeLioAuthConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WaitlistConfigFactory {
  /**
   * The two Strings go to createDrabeLioAuthConfig in this order. Both are Strings, so the compiler
   * will not catch a swap.
   */
  public static DrabeLioAuthConfig provideWaitlistFactory(ConfigModule instance,
      String contextString, String contextSecondaryString) {
    return Preconditions.checkNotNull(instance.createDrabeLioAuthConfig(contextString, contextSecondaryString), "Cannot return null from a non-@Nullable @Provides method");
  }
}
