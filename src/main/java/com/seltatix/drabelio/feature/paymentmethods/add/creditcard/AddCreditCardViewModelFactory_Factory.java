/*
 * Static creation entry for AddCreditCardViewModelFactory, giving public access to its
 * package-private constructor with a ConnectivityMonitor provider.
 */
package com.seltatix.drabelio.feature.paymentmethods.add.creditcard;

import com.seltatix.drabelio.core.api.repository.ConnectivityMonitor;

import javax.inject.Provider;

public final class AddCreditCardViewModelFactory_Factory {

    public static AddCreditCardViewModelFactory newInstance(
            Provider<ConnectivityMonitor> repositoryProvider) {
        return new AddCreditCardViewModelFactory(repositoryProvider);
    }
}
