/*
 * Builds AddCreditCardViewModel instances for Hilt's assisted view-model factory, supplying each
 * from an injected ConnectivityMonitor provider.
 */
package com.seltatix.drabelio.feature.paymentmethods.add.creditcard;

import androidx.lifecycle.SavedStateHandle;

import com.seltatix.drabelio.core.api.repository.ConnectivityMonitor;

import javax.inject.Provider;

public final class AddCreditCardViewModelFactory implements androidx.hilt.lifecycle.ViewModelAssistedFactory<AddCreditCardViewModel> {
    private final Provider<ConnectivityMonitor> repositoryProvider;

    AddCreditCardViewModelFactory(Provider<ConnectivityMonitor> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public AddCreditCardViewModel create(SavedStateHandle fragment) {
        // The SavedStateHandle argument is not passed on; the monitor is fetched from the provider
        // at each create call.
        return new AddCreditCardViewModel(repositoryProvider.get());
    }
}
