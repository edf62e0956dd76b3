/*
 * An abstract fragment-scoped component. A concrete subclass must implement
 * DashboardHomeFragmentInjector and the two waitlist fragment injector interfaces, plus Hilt's
 * fragment entry point for default ViewModel factories.
 */
package com.seltatix.apps.stock;

import com.seltatix.apps.stock.views.home.order.dashboard.DashboardHomeFragmentInjector;
import com.seltatix.libs.waitlist.ui.JoinWaitlistFragment_GeneratedInjector;
import com.seltatix.libs.waitlist.ui.WaitlistSuccessFragment_GeneratedInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class StockFragmentComponent implements DashboardHomeFragmentInjector,
    JoinWaitlistFragment_GeneratedInjector, WaitlistSuccessFragment_GeneratedInjector,
    dagger.hilt.android.components.FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, dagger.hilt.internal.GeneratedComponent {}
