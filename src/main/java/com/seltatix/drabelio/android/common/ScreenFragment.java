/*
 * Fragment base for full screens. It detaches its kept root view when the view is destroyed, hides
 * the keyboard on pause, and logs the concrete subclass's simple name through the default Logger
 * on every resume.
 */
package com.seltatix.drabelio.android.common;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.seltatix.drabelio.android.common.logging.Logger;
import com.seltatix.drabelio.android.common.utils.ActivityUtils;

public abstract class ScreenFragment extends BaseFragment {

  protected View rootView;

  @Override
  public void onDestroyView() {
    // rootView is a field and outlives this call. Removing it from its parent means it can be
    // attached to a container again later, since ViewGroup.addView rejects a child that already
    // has a parent. The cast assumes the parent is a ViewGroup.
    if (rootView != null) {
      final ViewParent parent = rootView.getParent();
      if (parent != null) {
        ((ViewGroup) parent).removeView(rootView);
      }
    }
    super.onDestroyView();
  }

  @Override
  public void onPause() {
    super.onPause();
    ActivityUtils.hideKeyboard(getActivity());
  }

  @Override
  public void onResume() {
    super.onResume();

    final Class<? extends ScreenFragment> clazz = this.getClass();
    if (clazz != null) {
      String name = clazz.getName();
      if (name != null && !name.isEmpty()) {
        // Keeps only the text after the last dot of the class name. For example,
        // "a.b.HomeFragment" logs "HomeFragment", and a nested class logs "Outer$Inner".
        String[] words = name.split("\\.");
        if (words.length > 0) {
          int size = words.length;
          Logger.Companion.getDefaultLogger().log(words[size - 1]);
        }
      }
    }
  }
}
