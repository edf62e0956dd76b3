/*
 * Sets up Hilt injection for JoinWaitlistFragment, which must extend this class. On the first
 * attach it wraps the host context in a component-aware context, then injects the fragment's
 * members through the component that the lazily built FragmentComponentManager returns.
 * getContext() and the layout inflater both hand out that wrapped context, so lookups and inflated
 * views see the fragment's bindings. Injection needs attach to happen first, and the deprecated
 * Activity overload also refuses a second attach to a different activity.
 */
package com.seltatix.libs.waitlist.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_JoinWaitlistFragment extends Fragment implements GeneratedComponentManager {
  /**
   * Null until the first attach and set only once after that; its non-null state is what stops a
   * second injection.
   */
  private ContextWrapper componentContext;

  /**
   * Volatile so that a thread reading outside the lock sees a fully built manager, which the
   * double-checked read in getComponentManager relies on.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private void initializeComponentContext() {
    if (componentContext == null) {
      // super.getContext() is needed because this class's getContext() returns componentContext,
      // which is still null here; inject() follows inside the same null guard, so it runs once per
      // instance.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      inject();
    }
  }

  @Override
  @SuppressWarnings("deprecation")
  public void onAttach(final Activity activity) {
    super.onAttach(activity);
    ContextWrapper componentContext = this.componentContext;
    // Passes on the first attach, or when the activity behind the existing wrapper is the same
    // one; reattaching to another activity fails the check and throws.
    Preconditions.checkState(
        componentContext == null
        || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! "
        + "Hilt Fragments should not be retained.");
    // Both onAttach overloads may run for a single attach, and the null check inside keeps
    // injection to one call.
    initializeComponentContext();
  }

  @Override
  public void onAttach(final Context context) {
    super.onAttach(context);
    initializeComponentContext();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(final Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Rewraps the inflater's context so that views inflated for this fragment resolve against the
    // fragment's component rather than only the activity's.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public GeneratedComponentManager componentManager() {
    return getComponentManager();
  }

  /**
   * Overridable hook; getComponentManager calls it at most once per instance.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  // Lazily creates the component manager with double-checked locking.
  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // Checked again under the lock because another thread may have created the manager between
        // the first check and taking the lock.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  /** Returns the component context wrapper created on attach, or null before that. */
  @Override
  public Context getContext() {
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Prefers Hilt's fragment factory and falls back to the standard Fragment default only when
    // that call returns null.
    ViewModelProvider.Factory factory = DefaultViewModelFactories.getFragmentFactory(this);
    if (factory != null) {
      return factory;
    }
    return super.getDefaultViewModelProviderFactory();
  }

  /**
   * Injects the members of this fragment.
   *
   * <p>This method is invoked the first time the fragment is attached.
   */
  protected void inject() {
    JoinWaitlistFragment_GeneratedInjector injector = (JoinWaitlistFragment_GeneratedInjector)
        generatedComponent();
    // Its return value is unused; the explicit cast on the next line hands this to the injector
    // and throws ClassCastException if the instance is not a JoinWaitlistFragment.
    UnsafeCasts.<JoinWaitlistFragment>unsafeCast(this);
    injector.injectJoinWaitlistFragment((JoinWaitlistFragment) this);
  }

  Hilt_JoinWaitlistFragment() {
    super();
  }

  /**
   * Both constructors are package-private, so only classes in this package can extend this base.
   */
  Hilt_JoinWaitlistFragment(@LayoutRes int contentLayoutId) {
    super(contentLayoutId);
  }
}
