package com.seltatix.apps.stock.views.home.order.dashboard;

public interface DashboardHomeFragmentInjector {
    void injectFragment(DashboardHomeFragment fragment);
}
