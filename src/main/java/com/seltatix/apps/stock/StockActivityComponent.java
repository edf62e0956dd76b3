/*
 * An abstract activity-scoped component. Any concrete subclass must implement
 * DashboardActivityInjector, AddCreditCardActivityInjector and AddGiftCardActivityInjector, plus
 * Hilt's entry points for default ViewModel factories and for building the fragment component
 * beneath it.
 */
package com.seltatix.apps.stock;

import com.seltatix.apps.stock.views.dashboard.DashboardActivityInjector;
import com.seltatix.drabelio.feature.paymentmethods.add.creditcard.AddCreditCardActivityInjector;
import com.seltatix.drabelio.feature.paymentmethods.add.giftcards.AddGiftCardActivityInjector;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class StockActivityComponent implements DashboardActivityInjector,
    AddCreditCardActivityInjector, AddGiftCardActivityInjector, dagger.hilt.android.components.ActivityComponent,
    dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent {}
