package com.seltatix.apps.stock;

import f.r.b;

import h.b.b.b.c.c;
import h.b.b.b.c.d;
import h.b.b.b.d.a_2;

abstract class BaseApplication extends b implements h.b.c.b {
  // Builds the application component on first use.
  private final c componentHolder = new c(new d() {
    @Override
    public Object get() {
      return AppComponent.builder().applicationContextModule(new a_2(BaseApplication.this)).build();
    }
  });

  public final c getComponentHolder() {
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
    h.b.c.d.a(this);
    // Injection runs before super.onCreate(), so the injected fields are already set when it runs.
    injector.injectApplication((DrabeLioApplication) this);
    super.onCreate();
  }
}
