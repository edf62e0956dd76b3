/*
 * Dagger factory for GreetingProvider. get() resolves the Context provider, passes the context to
 * the module's createDashboardProvider and returns the result after a non-null check. Nothing is
 * cached here, so every get() calls the module again.
 */
package com.seltatix.apps.stock;

import android.content.Context;

import com.seltatix.apps.stock.views.home.order.dashboard.GreetingProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideDashboardFactory implements Factory<GreetingProvider> {
    private final DrabeLioModule module;
    private final Provider<Context> contextProvider;

    public ProvideDashboardFactory(DrabeLioModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public GreetingProvider get() {
        return provideDashboard(this.module, this.contextProvider.get());
    }

    public static GreetingProvider provideDashboard(DrabeLioModule instance, Context context) {
        GreetingProvider provideDashboard = instance.createDashboardProvider(context);
        Preconditions.checkNotNull(provideDashboard, "Cannot return null from a non-@Nullable @Provides method");
        return provideDashboard;
    }
}
