package com.seltatix.apps.stock;

import com.seltatix.libs.waitlist.EventsComponent;
import com.seltatix.libs.waitlist.EventsConfig;

import h.c.c;
import h.c.g_2;

public final class EventsComponentProvider implements c<EventsComponent> {
  /**
   * Needs both clientNavigation and eventsConfig, which are passed to createEventsComponent in
   * that order.
   */
  public static EventsComponent provideEventsComponent(DrabeLioModule instance,
      l.a0.a_2 clientNavigation, EventsConfig eventsConfig) {
    return g_2.c(instance.createEventsComponent(clientNavigation, eventsConfig), "Cannot return null from a non-@Nullable @Provides method");
  }
}
