/*
 * Builds a WaitlistConfig from two Strings forwarded to createWaitlistConfig in the order given;
 * the events config takes the same parameter pair, and null throws.
 */
package com.seltatix.apps.stock;

import com.seltatix.libs.waitlist.WaitlistConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WaitlistConfigProvider {
  public static WaitlistConfig provideWaitlistConfig(ConfigModule instance, String contextString,
      String contextSecondaryString) {
    return Preconditions.checkNotNull(instance.createWaitlistConfig(contextString, contextSecondaryString), "Cannot return null from a non-@Nullable @Provides method");
  }
}
