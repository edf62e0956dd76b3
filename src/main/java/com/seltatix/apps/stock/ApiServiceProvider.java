package com.seltatix.apps.stock;

import android.content.Context;

import auth.AuthComponent;
import app.auth.session.OnAuthorizedAction;
import app.auth.api.DrabeLioAuthConfig;

import h.c.c;
import h.c.g_2;

public final class ApiServiceProvider implements c<AuthComponent> {
  /**
   * AuthComponent is built from context, clientNavigation, config and action, forwarded to
   * createDrabeLioAuthComponent in that order.
   */
  public static AuthComponent provideApiService(DrabeLioModule instance, Context context,
      l.a0.a_2 clientNavigation, DrabeLioAuthConfig config, OnAuthorizedAction action) {
    return g_2.c(instance.createDrabeLioAuthComponent(context, clientNavigation, config, action), "Cannot return null from a non-@Nullable @Provides method");
  }
}
