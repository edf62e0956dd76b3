/*
 * Base fragment for DashboardHomeFragment that wires it into a Hilt fragment component. On the
 * first attach it wraps the host context and then injects itself through the component.
 * componentManager lazily builds the single FragmentComponentManager that generatedComponent and
 * inject use. getContext and layout inflation both hand out component-aware context wrappers, and
 * the fragment rejects a re-attach to a different activity.
 */
package com.seltatix.apps.stock.views.home.order.dashboard;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseDashboardHomeFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Null until the first attach; getContext returns this field, so it yields null before then.
     */
    private ContextWrapper contextWrapper;
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();

    BaseDashboardHomeFragment() {
    }

    // Injection happens only on the first attach, when the component context is created.
    private void initializeComponentContext() {
        if (this.contextWrapper == null) {
            // Uses super.getContext to reach the host context, since this class's getContext
            // returns the wrapper itself.
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            inject();
        }
    }

    /**
     * Double-checked locking on a volatile field, so the manager is built only once even if
     * threads race here.
     */
    public final FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory = DefaultViewModelFactories.getFragmentFactory(this);
        return factory != null ? factory : super.getDefaultViewModelProviderFactory();
    }

    protected void inject() {
        DashboardHomeFragmentInjector dashboardHomeFragmentInjector = (DashboardHomeFragmentInjector) generatedComponent();
        UnsafeCasts.unsafeCast(this);
        // The component is cast to DashboardHomeFragmentInjector and receives this instance as a
        // DashboardHomeFragment, so the call only works for that subclass.
        dashboardHomeFragmentInjector.injectFragment((DashboardHomeFragment) this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both onAttach overloads call this; the null check limits injection to once per fragment
        // instance.
        initializeComponentContext();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Wraps the inflater's context so views inflated for this fragment can reach its
        // component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
    }

    BaseDashboardHomeFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        boolean sameActivity = true;
        // A later attach is allowed only with the activity the wrapper was built from; on the
        // first attach the wrapper is still null and the check passes.
        if (this.contextWrapper != null && FragmentComponentManager.findActivity(this.contextWrapper) != context) {
            sameActivity = false;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
    }
}
