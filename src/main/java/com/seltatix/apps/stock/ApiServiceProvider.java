package com.seltatix.apps.stock;

import android.content.Context;

import auth.AuthComponent;
import app.auth.session.OnAuthorizedAction;
import app.auth.api.DrabeLioAuthConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiServiceProvider {
  /**
   * AuthComponent is built from context, clientNavigation, config and action, forwarded to
   * createDrabeLioAuthComponent in that order.
   */
  public static AuthComponent provideApiService(DrabeLioModule instance, Context context,
      okhttp3.OkHttpClient.Builder clientNavigation, DrabeLioAuthConfig config, OnAuthorizedAction action) {
    return Preconditions.checkNotNull(instance.createDrabeLioAuthComponent(context, clientNavigation, config, action), "Cannot return null from a non-@Nullable @Provides method");
  }
}
