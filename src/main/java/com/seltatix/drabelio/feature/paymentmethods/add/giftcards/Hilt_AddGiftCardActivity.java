package com.seltatix.drabelio.feature.paymentmethods.add.giftcards;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.seltatix.drabelio.android.common.ToolbarActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Activity base that holds the dependency component and injects AddGiftCardActivity before the
 * platform restores its state.
 */
public abstract class Hilt_AddGiftCardActivity extends ToolbarActivity implements GeneratedComponentManager<Object> {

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
        // Double-checked locking: the volatile read avoids the lock after first creation, and the
        // inner check keeps creation to a single instance.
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
     * Relies on the component implementing AddGiftCardActivityInjector and this being an
     * AddGiftCardActivity.
     */
    protected void inject() {
        // Injects this activity through the generated component.
        ((AddGiftCardActivityInjector) generatedComponent()).injectActivity(
                ((AddGiftCardActivity) UnsafeCasts.unsafeCast(this)));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Use the component's view model factory when there is one, otherwise the platform
        // default.
        ViewModelProvider.Factory defaultFactory = DefaultViewModelFactories.getActivityFactory(this);

        if (defaultFactory != null) {
            return defaultFactory;
        }
        return super.getDefaultViewModelProviderFactory();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Inject first so fields are ready before super.onCreate restores fragments and state.
        inject();
        super.onCreate(bundle);
    }
}
