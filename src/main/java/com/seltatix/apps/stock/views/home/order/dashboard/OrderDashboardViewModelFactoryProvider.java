/*
 * Supplies a public static create that passes the three providers, in the same order, to the
 * package-private OrderDashboardViewModelFactory constructor, so code in other packages can build
 * the factory through it.
 */
package com.seltatix.apps.stock.views.home.order.dashboard;

import app.data.daypartpromo.model.DaypartPromoSource;

import com.seltatix.drabelio.core.api.rx.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public abstract class OrderDashboardViewModelFactoryProvider implements Factory<OrderDashboardViewModelFactory> {
    public static OrderDashboardViewModelFactory create(
            Provider<GreetingProvider> activityProvider,
            Provider<DaypartPromoSource> dataSourceProvider,
            Provider<UserRepository> apiClientProvider) {
        return new OrderDashboardViewModelFactory(activityProvider, dataSourceProvider, apiClientProvider);
    }
}
