package com.seltatix.apps.stock;

import app.auth.session.OnAuthorizedAction;

import h.c.c;
import h.c.g_2;

public final class ApiSessionFactory implements c<OnAuthorizedAction> {
  /**
   * OnAuthorizedAction is supplied by createMandatoryActionHandler; ApiServiceProvider takes this
   * type as its action argument.
   */
  public static OnAuthorizedAction provideApiSessionFactory(DrabeLioModule instance) {
    return g_2.c(instance.createMandatoryActionHandler(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
