/*
 * Builds an EventsComponent from an OkHttpClient.Builder and an EventsConfig, passed to the module
 * in that order; provideEventsRepository turns this type into an EventsRepository.
 */
package com.seltatix.apps.stock;

import com.seltatix.libs.waitlist.EventsComponent;
import com.seltatix.libs.waitlist.EventsConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EventsComponentProvider {
  public static EventsComponent provideEventsComponent(DrabeLioModule instance,
      okhttp3.OkHttpClient.Builder clientNavigation, EventsConfig eventsConfig) {
    return Preconditions.checkNotNull(instance.createEventsComponent(clientNavigation, eventsConfig), "Cannot return null from a non-@Nullable @Provides method");
  }
}
