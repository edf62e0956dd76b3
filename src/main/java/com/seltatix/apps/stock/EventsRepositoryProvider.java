/*
 * Turns an EventsComponent, such as the one provideEventsComponent returns, into an
 * EventsRepository through createEventsRepository; a null result throws NullPointerException with
 * the message below.
 */
package com.seltatix.apps.stock;

import com.seltatix.libs.waitlist.EventsComponent;
import com.seltatix.libs.waitlist.repository.EventsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EventsRepositoryProvider {
  public static EventsRepository provideEventsRepository(DrabeLioModule instance,
      EventsComponent component) {
    return Preconditions.checkNotNull(instance.createEventsRepository(component), "Cannot return null from a non-@Nullable @Provides method");
  }
}
