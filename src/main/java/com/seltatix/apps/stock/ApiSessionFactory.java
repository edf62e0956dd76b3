/*
 * Supplies the OnAuthorizedAction made by createMandatoryActionHandler, so a null from the module
 * fails here with NullPointerException rather than later, at use.
 */
package com.seltatix.apps.stock;

import app.auth.session.OnAuthorizedAction;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiSessionFactory {
  public static OnAuthorizedAction provideApiSessionFactory(DrabeLioModule instance) {
    return Preconditions.checkNotNull(instance.createMandatoryActionHandler(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
