/*
 * Supplies a PreferencesSource by handing the given AppPreferencesProvider to the module's
 * createPreferencesRepository, then returning that same provider.
 */
package com.seltatix.apps.stock;

import com.seltatix.apps.stock.preferences.AppPreferencesProvider;
import com.seltatix.apps.stock.preferences.PreferencesSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActionProvider {
  public static PreferencesSource provideAction(DrabeLioModule instance,
      AppPreferencesProvider prefsProvider) {
    instance.createPreferencesRepository(prefsProvider);
    // Returning prefsProvider here compiles only because AppPreferencesProvider is itself a
    // PreferencesSource.
    return Preconditions.checkNotNull(prefsProvider, "Cannot return null from a non-@Nullable @Provides method");
  }
}
