package com.seltatix.apps.stock;

import com.seltatix.libs.waitlist.EventsComponent;
import com.seltatix.libs.waitlist.repository.EventsRepository;

import h.c.c;
import h.c.g_2;

public final class EventsRepositoryProvider implements c<EventsRepository> {
  /**
   * The EventsRepository is derived from an EventsComponent, so that component must be built
   * first.
   */
  public static EventsRepository provideEventsRepository(DrabeLioModule instance,
      EventsComponent component) {
    return g_2.c(instance.createEventsRepository(component), "Cannot return null from a non-@Nullable @Provides method");
  }
}
