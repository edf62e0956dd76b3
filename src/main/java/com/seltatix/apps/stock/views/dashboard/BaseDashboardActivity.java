/*
 * Base activity for DashboardActivity. It builds a Hilt activity component on demand and injects
 * the activity from it at the start of onCreate. One lazily created ActivityComponentManager
 * serves generatedComponent, inject and the view model factory lookup.
 */
package com.seltatix.apps.stock.views.dashboard;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.seltatix.apps.stock.base.BaseToolbarActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseDashboardActivity extends BaseToolbarActivity implements GeneratedComponentManager<Object> {
    /**
     * Volatile so that a manager published by one thread is seen fully built by threads that read
     * it outside the lock.
     */
    private volatile ActivityComponentManager activityComponentManager;
    private final Object componentManagerLock = new Object();

    /**
     * Double-checked locking: the unlocked check skips synchronization once the manager is set,
     * and the locked recheck stops two threads from each creating one.
     */
    public final ActivityComponentManager componentManager() {
        if (activityComponentManager == null) {
            synchronized (componentManagerLock) {
                if (activityComponentManager == null) {
                    activityComponentManager = createComponentManager();
                }
            }
        }
        return activityComponentManager;
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    // Members are injected through the Hilt component before the activity is created.
    protected void inject() {
        ((DashboardActivityInjector) generatedComponent())
            .injectActivity((DashboardActivity) UnsafeCasts.unsafeCast(this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory = DefaultViewModelFactories.getActivityFactory(this);
        // Falls back to the superclass factory when Hilt supplies none for this activity.
        return factory != null ? factory : super.getDefaultViewModelProviderFactory();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so injected members are already set when the base classes'
        // onCreate uses them.
        inject();
        super.onCreate(savedInstanceState);
    }
}
