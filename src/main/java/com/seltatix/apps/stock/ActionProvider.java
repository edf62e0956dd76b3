package com.seltatix.apps.stock;

import com.seltatix.apps.stock.preferences.AppPreferencesProvider;
import com.seltatix.apps.stock.preferences.PreferencesSource;

import h.c.c;
import h.c.g_2;

public final class ActionProvider implements c<PreferencesSource> {
  /**
   * Returns the prefsProvider that was passed in, after createPreferencesRepository has been
   * called on the module with it.
   */
  public static PreferencesSource provideAction(DrabeLioModule instance,
      AppPreferencesProvider prefsProvider) {
    instance.createPreferencesRepository(prefsProvider);
    return g_2.c(prefsProvider, "Cannot return null from a non-@Nullable @Provides method");
  }
}
