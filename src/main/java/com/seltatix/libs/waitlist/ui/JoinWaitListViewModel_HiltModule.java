/*
 * Maps JoinWaitListViewModel_AssistedFactory to the general ViewModelAssistedFactory type through
 * its single bind method.
 */
package com.seltatix.libs.waitlist.ui;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

public interface JoinWaitListViewModel_HiltModule {
  ViewModelAssistedFactory<? extends ViewModel> bind(
      JoinWaitListViewModel_AssistedFactory factory);
}
