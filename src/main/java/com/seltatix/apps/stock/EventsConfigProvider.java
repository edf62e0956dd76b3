/*
 * Builds an EventsConfig from two Strings passed to createEventsConfig in the order received;
 * because both are Strings, swapping them still compiles. Null throws.
 */
package com.seltatix.apps.stock;

import com.seltatix.libs.waitlist.EventsConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EventsConfigProvider {
  public static EventsConfig provideEventsConfig(ConfigModule instance, String contextString,
      String contextSecondaryString) {
    return Preconditions.checkNotNull(instance.createEventsConfig(contextString, contextSecondaryString), "Cannot return null from a non-@Nullable @Provides method");
  }
}
