/*
 * Contract for store search callbacks: two state checks, a view click, the current DeliveryMode
 * and a chosen Store.
 */
package com.seltatix.drabelio.feature.store.search.fragment;

import android.view.View;

import com.seltatix.DrabeLioCoreSDK.Models.Store;
import com.seltatix.drabelio.core.api.DeliveryMode;

public interface StoreSearchCallbacks {
    boolean isSearchActive();

    boolean isStoreOpen();

    void onItemClick(View view);

    DeliveryMode getDeliveryMode();

    void onStoreSelected(Store store);
}
