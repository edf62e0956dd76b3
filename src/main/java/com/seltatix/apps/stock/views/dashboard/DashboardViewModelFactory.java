/*
 * Builds DashboardViewModel instances for Hilt's view model lookup, pulling a UserRepository from
 * the provider on each create call.
 */
package com.seltatix.apps.stock.views.dashboard;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import com.seltatix.drabelio.core.api.rx.repository.UserRepository;

import javax.inject.Provider;

public final class DashboardViewModelFactory implements ViewModelAssistedFactory<DashboardViewModel> {
    private final Provider<UserRepository> apiClientProvider;

    DashboardViewModelFactory(Provider<UserRepository> apiClientProvider) {
        this.apiClientProvider = apiClientProvider;
    }

    @Override
    public DashboardViewModel create(SavedStateHandle store) {
        // The SavedStateHandle is not passed on; only the repository reaches the view model.
        return new DashboardViewModel(apiClientProvider.get());
    }
}
