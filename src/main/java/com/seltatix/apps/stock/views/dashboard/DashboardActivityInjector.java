/*
 * Declares the single call a component uses to inject a DashboardActivity.
 */
package com.seltatix.apps.stock.views.dashboard;

public interface DashboardActivityInjector {
    void injectActivity(DashboardActivity activity);
}
