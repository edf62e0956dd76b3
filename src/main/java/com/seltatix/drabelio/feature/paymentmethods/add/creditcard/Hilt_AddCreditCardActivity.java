package com.seltatix.drabelio.feature.paymentmethods.add.creditcard;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.seltatix.drabelio.android.common.ToolbarActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Activity base that holds the dependency component and injects AddCreditCardActivity before the
 * platform restores its state.
 */
public abstract class Hilt_AddCreditCardActivity extends ToolbarActivity implements GeneratedComponentManager<Object> {

    /**
     * This holds the reference to the component manager.
     */
    private volatile ActivityComponentManager componentManager;

    /**
     * This is the lock for the component manager.
     */
    private final Object componentManagerLock = new Object();

    /**
     * Gets the ComponentManager, or creates it if needed.
     */
    public final ActivityComponentManager getComponentManager() {
        // Double-checked locking: the volatile field lets the unlocked read skip the lock once
        // set, and the second check stops two threads from both creating a manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creates the ComponentManager.
     * <p>
     * Override this method if an alternative implementation of {@link ActivityComponentManager} is
     * needed.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    /**
     * The cast only holds if the component implements AddCreditCardActivityInjector and this
     * object is an AddCreditCardActivity.
     */
    protected void inject() {
        // Injects this activity through the generated component.
        ((AddCreditCardActivityInjector) generatedComponent()).injectActivity(
                ((AddCreditCardActivity) UnsafeCasts.unsafeCast(this)));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Prefer the view model factory bound to the component; fall back to the platform default
        // only when none is returned.
        ViewModelProvider.Factory defaultFactory = DefaultViewModelFactories.getActivityFactory(this);

        if (defaultFactory != null) {
            return defaultFactory;
        }
        return super.getDefaultViewModelProviderFactory();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Injection must come before super.onCreate so injected fields are set before any restored
        // fragment or view model reads them.
        inject();
        super.onCreate(bundle);
    }
}
