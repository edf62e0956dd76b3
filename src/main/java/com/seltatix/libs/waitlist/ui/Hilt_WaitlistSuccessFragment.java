/*
 * Sets up Hilt injection for WaitlistSuccessFragment, which must extend this class. The first
 * attach wraps the host context in a component-aware wrapper and then calls inject(), which casts
 * the component from the lazily created FragmentComponentManager to
 * WaitlistSuccessFragment_GeneratedInjector. The same wrapped context is returned by getContext()
 * and backs the layout inflater, so both resolve against the fragment's component. Attach must
 * come before injection, and the deprecated Activity overload rejects attaching the same instance
 * to a different activity.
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

public abstract class Hilt_WaitlistSuccessFragment extends Fragment implements GeneratedComponentManager {
  /**
   * Stays null before attach; once set it is never replaced, and that is what limits inject() to
   * one call.
   */
  private ContextWrapper componentContext;

  /**
   * Volatile so the unlocked first read in getComponentManager cannot observe a partly built
   * manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private void initializeComponentContext() {
    if (componentContext == null) {
      // Reads the host context via super.getContext(), since the overridden getContext() would
      // return the still-null field.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      inject();
    }
  }

  @Override
  @SuppressWarnings("deprecation")
  public void onAttach(final Activity activity) {
    super.onAttach(activity);
    ContextWrapper componentContext = this.componentContext;
    // Holds if there is no wrapper yet or if the wrapper's activity is the one passed in; any
    // other activity makes the check throw.
    Preconditions.checkState(
        componentContext == null
        || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! "
        + "Hilt Fragments should not be retained.");
    // Safe to reach from both onAttach overloads in one attach, because the helper skips work once
    // the wrapper exists.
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
    // Gives inflated views a context bound to this fragment's component rather than the bare
    // inflater context.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public GeneratedComponentManager componentManager() {
    return getComponentManager();
  }

  /**
   * Subclasses may override this; it is called at most once, from inside the lock in
   * getComponentManager.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  // Lazily creates the component manager with double-checked locking.
  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // Second check under the lock so that two racing threads still create only one manager.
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
    // A null from Hilt's factory lookup means no fragment factory is available, and the Fragment
    // default is used instead.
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
    WaitlistSuccessFragment_GeneratedInjector injector = (WaitlistSuccessFragment_GeneratedInjector)
        generatedComponent();
    // The return value is unused; the cast on the next line is what fails with ClassCastException
    // if this is not a WaitlistSuccessFragment.
    UnsafeCasts.<WaitlistSuccessFragment>unsafeCast(this);
    injector.injectWaitlistSuccessFragment((WaitlistSuccessFragment) this);
  }

  Hilt_WaitlistSuccessFragment() {
    super();
  }

  /**
   * Package-private like the no-argument constructor, so subclasses must live in this package.
   */
  Hilt_WaitlistSuccessFragment(@LayoutRes int contentLayoutId) {
    super(contentLayoutId);
  }
}
