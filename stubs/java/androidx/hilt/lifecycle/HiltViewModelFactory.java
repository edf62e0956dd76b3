/*
 * Stand-in for androidx.hilt:hilt-lifecycle-viewmodel (1.0.0-alpha, not served): HiltViewModelFactory,
 * which builds the view models that have an assisted factory (keyed by class name) with a
 * SavedStateHandle, and hands every other view model to the default saved-state factory.
 */
package androidx.hilt.lifecycle;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.savedstate.SavedStateRegistryOwner;

import java.util.Map;

import javax.inject.Provider;

final class HiltViewModelFactory implements ViewModelProvider.Factory {
    private final SavedStateViewModelFactory savedStateFactory;
    private final AbstractSavedStateViewModelFactory assistedFactory;
    private final Map<String, Provider<ViewModelAssistedFactory<? extends ViewModel>>> viewModelFactories;

    HiltViewModelFactory(SavedStateRegistryOwner owner, Bundle defaultArgs, SavedStateViewModelFactory delegate,
                         Map<String, Provider<ViewModelAssistedFactory<? extends ViewModel>>> viewModelFactories) {
        this.savedStateFactory = delegate;
        this.viewModelFactories = viewModelFactories;
        this.assistedFactory = new AbstractSavedStateViewModelFactory(owner, defaultArgs) {
            @NonNull
            @Override
            @SuppressWarnings("unchecked")
            protected <T extends ViewModel> T create(@NonNull String key, @NonNull Class<T> modelClass, @NonNull SavedStateHandle handle) {
                // No check that a factory is registered for the class: a missing key throws
                // NullPointerException here, where the library throws IllegalStateException naming
                // the class.
                return (T) viewModelFactories.get(modelClass.getCanonicalName()).get().create(handle);
            }
        };
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        if (viewModelFactories.containsKey(modelClass.getCanonicalName())) {
            return assistedFactory.create(modelClass);
        }
        return savedStateFactory.create(modelClass);
    }
}
