package com.seltatix.apps.stock;

import com.seltatix.apps.stock.views.dashboard.DashboardActivityInjector;
import com.seltatix.drabelio.feature.paymentmethods.add.creditcard.AddCreditCardActivityInjector;
import com.seltatix.drabelio.feature.paymentmethods.add.giftcards.AddGiftCardActivityInjector;

import h.b.b.b.c.e_2;

/**
 * Declares no members. It only gathers the dashboard, credit card and gift card injector
 * interfaces.
 */
public abstract class StockActivityComponent implements DashboardActivityInjector,
    AddCreditCardActivityInjector, AddGiftCardActivityInjector, h.b.b.a.a_2,
    h.b.b.b.b.a_2.a_3, e_2.a_2, h.b.c.a_2 {}
