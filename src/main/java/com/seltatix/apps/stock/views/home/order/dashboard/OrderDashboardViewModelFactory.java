/*
 * Builds OrderDashboardViewModel instances for Hilt's view model lookup from three injected
 * providers: a greeting provider, a daypart promo source and a user repository. Each create call
 * asks every provider for a value, and the SavedStateHandle argument is not used.
 */
package com.seltatix.apps.stock.views.home.order.dashboard;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import app.data.daypartpromo.model.DaypartPromoSource;

import com.seltatix.drabelio.core.api.rx.repository.UserRepository;

import javax.inject.Provider;

public final class OrderDashboardViewModelFactory implements ViewModelAssistedFactory<OrderDashboardViewModel> {
    private final Provider<GreetingProvider> activityProvider;
    private final Provider<DaypartPromoSource> dataSourceProvider;
    private final Provider<UserRepository> apiClientProvider;

    OrderDashboardViewModelFactory(
            Provider<GreetingProvider> activityProvider,
            Provider<DaypartPromoSource> dataSourceProvider,
            Provider<UserRepository> apiClientProvider) {
        this.activityProvider = activityProvider;
        this.dataSourceProvider = dataSourceProvider;
        this.apiClientProvider = apiClientProvider;
    }

    @Override
    public OrderDashboardViewModel create(SavedStateHandle store) {
        // Argument order must match the view model constructor: greeting, promo source, then
        // repository.
        return new OrderDashboardViewModel(
            activityProvider.get(),
            dataSourceProvider.get(),
            apiClientProvider.get());
    }
}
