/*
 * Offers a static create that wraps a UserRepository provider into a DashboardViewModelFactory,
 * reaching its package-private constructor from the same package.
 */
package com.seltatix.apps.stock.views.dashboard;

import com.seltatix.drabelio.core.api.rx.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public abstract class DashboardViewModelFactoryProvider implements Factory<DashboardViewModelFactory> {
    public static DashboardViewModelFactory create(Provider<UserRepository> apiClientProvider) {
        return new DashboardViewModelFactory(apiClientProvider);
    }
}
