/*
 * Supplies an EventsApi by passing an OkHttpClient and EventsConfig to EventsApiModule and
 * rejecting a null result. The static provideEventsApi does the work for callers that already hold
 * the values. The instance form stores providers and resolves them only when get is called.
 */
package com.seltatix.libs.waitlist.api;

import com.seltatix.libs.waitlist.EventsConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class EventsApiModule_ProvideEventsApiFactory implements Factory<EventsApi> {
  private final EventsApiModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<EventsConfig> eventsConfigProvider;

  /**
   * Only stores the providers; no client or config is fetched until get runs.
   */
  public EventsApiModule_ProvideEventsApiFactory(EventsApiModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<EventsConfig> eventsConfigProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.eventsConfigProvider = eventsConfigProvider;
  }

  public static EventsApiModule_ProvideEventsApiFactory create(EventsApiModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<EventsConfig> eventsConfigProvider) {
    return new EventsApiModule_ProvideEventsApiFactory(module, okHttpClientProvider, eventsConfigProvider);
  }

  public static EventsApi provideEventsApi(EventsApiModule module, OkHttpClient okHttpClient,
      EventsConfig eventsConfig) {
    // A null from the module throws a NullPointerException with this message, so callers never
    // receive a null EventsApi.
    return Preconditions.checkNotNull(module.provideEventsApi(okHttpClient, eventsConfig), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public EventsApi get() {
    // Both providers are queried anew on each get, so any change in what they return shows up in
    // the next EventsApi.
    return provideEventsApi(module, okHttpClientProvider.get(), eventsConfigProvider.get());
  }
}
