/*
 * Base for store-search fragments. It reads the selected store id, a mobile-app flag and an order
 * delivery mode from the fragment arguments. It also holds a separately settable delivery mode and
 * a public store reference.
 */
package com.seltatix.drabelio.feature.store.search.fragment;

import android.os.Bundle;

import com.seltatix.DrabeLioCoreSDK.Models.Store;
import com.seltatix.drabelio.android.common.ScreenFragment;
import com.seltatix.drabelio.core.api.DeliveryMode;
import com.seltatix.drabelio.core.api.DeliveryModes.DeliveryModeType;

public abstract class BaseStoreFragment extends ScreenFragment {
    public Store store;

    protected String getSelectedStoreId() {
        // Null when there are no arguments or the key is absent.
        String storeId = null;
        Bundle bundle = getArguments();

        if (bundle != null) {
            storeId = bundle.getString("BaseStoreFragment.Selected_store_id");
        }

        return storeId;
    }

    protected boolean isMobileAppSupported() {
        Bundle bundle = getArguments();

        // False when arguments are missing or lack the flag.
        return bundle != null && bundle.getBoolean("StoreHomePresenter.isMobileAppSupported", false);
    }

    /**
     * Starts as UNKNOWN and is kept apart from the argument read by getOrderDeliveryModeArgument.
     */
    protected DeliveryMode deliveryMode = DeliveryModeType.UNKNOWN;

    protected void setDeliveryMode(DeliveryMode deliveryMode) {
        this.deliveryMode = deliveryMode;
    }

    protected DeliveryMode getDeliveryMode() {
        return deliveryMode;
    }

    public DeliveryMode getOrderDeliveryModeArgument() {
        Bundle args = getArguments();
        // containsKey guards the read, but a key stored with a null value still yields null rather
        // than UNKNOWN.
        if (args != null && args.containsKey("KEY_ORDER_DELIVERY_MODE_TYPE")) {
            return (DeliveryMode) args.getSerializable("KEY_ORDER_DELIVERY_MODE_TYPE");
        }
        return DeliveryModeType.UNKNOWN;
    }

    public boolean isLocationRequired() {
        return false;
    }
}
