/*
 * Base for the application class: it owns the dependency component and injects the application
 * before normal startup runs. The holder builds the component from a supplier, and
 * generatedComponent reads it through that holder. onCreate then casts the component to
 * ApplicationInjector and injects the application before calling super.onCreate().
 */
package com.seltatix.apps.stock;

import androidx.multidex.MultiDexApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

abstract class BaseApplication extends MultiDexApplication implements dagger.hilt.internal.GeneratedComponentManager {
  // Builds the application component on first use.
  private final ApplicationComponentManager componentHolder = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      // The context module wraps this application object, so any binding that needs an application
      // Context gets the app itself.
      return AppComponent.builder().applicationContextModule(new ApplicationContextModule(BaseApplication.this)).build();
    }
  });

  public final ApplicationComponentManager getComponentHolder() {
    return componentHolder;
  }

  @Override
  public final Object generatedComponent() {
    return getComponentHolder().generatedComponent();
  }

  @Override
  public void onCreate() {
    // generatedComponent() must implement ApplicationInjector and this must be a
    // DrabeLioApplication, or these casts throw ClassCastException.
    ApplicationInjector injector = (ApplicationInjector) generatedComponent();
    dagger.hilt.internal.UnsafeCasts.unsafeCast(this);
    injector.injectApplication((DrabeLioApplication) this);
    // Runs only after injection, so whatever injectApplication assigns is already set when the
    // superclass startup code executes.
    super.onCreate();
  }
}
