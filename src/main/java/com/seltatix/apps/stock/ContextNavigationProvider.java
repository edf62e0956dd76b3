/*
 * Supplies the OkHttpClient.Builder that ConfigModule.createOkHttpClient makes for the given
 * Context; this is the builder type that provideEventsComponent takes as clientNavigation.
 */
package com.seltatix.apps.stock;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextNavigationProvider {
  public static okhttp3.OkHttpClient.Builder provideContextNavigation(ConfigModule instance, Context context) {
    return Preconditions.checkNotNull(instance.createOkHttpClient(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
