/*
 * Declares the single injection call that BaseApplication.onCreate makes on the application
 * component.
 */
package com.seltatix.apps.stock;

public interface ApplicationInjector {
  void injectApplication(DrabeLioApplication application);
}
