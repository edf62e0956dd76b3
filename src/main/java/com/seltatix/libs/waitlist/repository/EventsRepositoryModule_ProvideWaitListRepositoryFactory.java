/*
 * Supplies an EventsRepository by handing an EventsApi to EventsRepositoryModule's provide method
 * and rejecting a null result. The static method serves direct callers; the instance holds a
 * provider and resolves it on each get.
 */
package com.seltatix.libs.waitlist.repository;

import com.seltatix.libs.waitlist.api.EventsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EventsRepositoryModule_ProvideWaitListRepositoryFactory implements Factory<EventsRepository> {
  private final EventsRepositoryModule module;

  private final Provider<EventsApi> eventsApiProvider;

  /**
   * Keeps the provider unresolved, so the EventsApi is fetched only when get is called.
   */
  public EventsRepositoryModule_ProvideWaitListRepositoryFactory(EventsRepositoryModule module,
      Provider<EventsApi> eventsApiProvider) {
    this.module = module;
    this.eventsApiProvider = eventsApiProvider;
  }

  public static EventsRepositoryModule_ProvideWaitListRepositoryFactory create(
      EventsRepositoryModule module, Provider<EventsApi> eventsApiProvider) {
    return new EventsRepositoryModule_ProvideWaitListRepositoryFactory(module, eventsApiProvider);
  }

  public static EventsRepository provideWaitListRepository(EventsRepositoryModule module,
      EventsApi eventsApi) {
    // A null repository from the module raises a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideWaitListRepository(eventsApi), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public EventsRepository get() {
    // The provider is queried on each call, so the module receives whatever EventsApi it yields at
    // that moment.
    return provideWaitListRepository(module, eventsApiProvider.get());
  }
}
