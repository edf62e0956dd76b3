/*
 * Builds an EventsRepository on demand from a caller-supplied OkHttpClient and EventsConfig.
 * Callers get a Factory from factory(), pass both values to create, then call getEventsRepository.
 * Each such call runs the API module first and hands its EventsApi to the repository module;
 * between calls the component keeps only the four fields set at construction.
 */
package com.seltatix.libs.waitlist;

import com.seltatix.libs.waitlist.api.EventsApi;
import com.seltatix.libs.waitlist.api.EventsApiModule;
import com.seltatix.libs.waitlist.api.EventsApiModule_ProvideEventsApiFactory;
import com.seltatix.libs.waitlist.repository.EventsRepository;
import com.seltatix.libs.waitlist.repository.EventsRepositoryModule;
import com.seltatix.libs.waitlist.repository.EventsRepositoryModule_ProvideWaitListRepositoryFactory;

import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class DaggerEventsComponent implements EventsComponent {
  private final OkHttpClient okHttpClient;

  private final EventsConfig eventsConfig;

  private final EventsApiModule eventsApiModule;

  private final EventsRepositoryModule eventsRepositoryModule;

  /**
   * Private, so every instance comes through the nested Factory, which has already rejected a null
   * client or config.
   */
  private DaggerEventsComponent(EventsApiModule eventsApiModuleParam,
      EventsRepositoryModule eventsRepositoryModuleParam, OkHttpClient okHttpClientParam,
      EventsConfig eventsConfigParam) {
    this.okHttpClient = okHttpClientParam;
    this.eventsConfig = eventsConfigParam;
    this.eventsApiModule = eventsApiModuleParam;
    this.eventsRepositoryModule = eventsRepositoryModuleParam;
  }

  public static EventsComponent.Factory factory() {
    return new Factory();
  }

  /**
   * Calls the API module on every invocation and caches nothing, so each repository request gets
   * its own EventsApi call chain.
   */
  private EventsApi getEventsApi() {
    return EventsApiModule_ProvideEventsApiFactory.provideEventsApi(eventsApiModule, okHttpClient, eventsConfig);
  }

  @Override
  public EventsRepository getEventsRepository() {
    return EventsRepositoryModule_ProvideWaitListRepositoryFactory.provideWaitListRepository(eventsRepositoryModule, getEventsApi());
  }

  private static final class Factory implements EventsComponent.Factory {
    @Override
    public EventsComponent create(OkHttpClient okHttpClient, EventsConfig eventsConfig) {
      // A missing argument fails here with a NullPointerException, instead of later inside
      // getEventsRepository.
      Preconditions.checkNotNull(okHttpClient);
      Preconditions.checkNotNull(eventsConfig);
      // Each create call gets new module instances, so two components built from this factory
      // share no module objects.
      return new DaggerEventsComponent(new EventsApiModule(), new EventsRepositoryModule(), okHttpClient, eventsConfig);
    }
  }
}
