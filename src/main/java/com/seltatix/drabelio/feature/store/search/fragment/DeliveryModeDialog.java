/*
 * Dialog with a single checkbox that switches store search between the DELIVERY and UNKNOWN
 * delivery modes. show stores the current mode in the arguments and makes the listener the target
 * fragment. onViewCreated reflects that mode in the checkbox. Each toggle reports the new mode to
 * the global StoreSearchCallbacks and then to the target fragment, which also closes the dialog.
 */
package com.seltatix.drabelio.feature.store.search.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.seltatix.drabelio.android.common.BaseDialogFragment;
import com.seltatix.drabelio.core.api.DeliveryMode;
import com.seltatix.drabelio.core.api.DeliveryModes.DeliveryModeType;
import com.seltatix.drabelio.feature.store.search.fragment.bindings.StoreFilterItemBinding;
import com.seltatix.drabelio.feature.store.search.fragment.searchapi.StoreSearchCallbacks;

public class DeliveryModeDialog extends BaseDialogFragment {

    /**
     * Resolves to DeliveryModeDialog.Selected_delivery_mode and is used both to write and to read
     * the argument.
     */
    private static final String deliveryModeKey = DeliveryModeDialog.class.getSimpleName() + ".Selected_delivery_mode";
    private CompoundButton.OnCheckedChangeListener checkedChangeListener = (button, shouldCheck) -> {
        onDeliveryToggled(button, shouldCheck);
    };
    StoreFilterItemBinding binding;

    private DeliveryMode getDeliveryModeArgument() {
        if (getArguments() != null) {
            // When arguments are present but no mode is stored, this returns null, not UNKNOWN.
            return (DeliveryMode) getArguments().getSerializable(deliveryModeKey);
        }
        return DeliveryModeType.UNKNOWN;
    }

    private boolean isDelivery() {

        DeliveryMode mode = getDeliveryModeArgument();
        // Identity comparison, so only the DELIVERY constant itself counts.
        return mode == DeliveryModeType.DELIVERY;
    }

    // region Events
    private void onDeliveryToggled(CompoundButton sender, boolean shouldCheck) {
        // Toggles from any other button id are ignored; checked maps to DELIVERY, unchecked to
        // UNKNOWN.
        if (sender.getId() == StoreSearchViewIds.selectionCheckBox) {
            if (shouldCheck) {
                applyDeliveryMode(DeliveryModeType.DELIVERY);
            } else {
                applyDeliveryMode(DeliveryModeType.UNKNOWN);
            }
        }
    }

    private void onCloseClicked(View sender) {
        this.dismiss();
    }

    public static void show(FragmentManager fragmentManager, OnDeliveryModeChangedListener deliveryListener, DeliveryMode selectedMode) {
        DeliveryModeDialog deliveryMode = new DeliveryModeDialog();
        // The listener must be a Fragment, or this cast throws ClassCastException before the
        // dialog is shown.
        deliveryMode.setTargetFragment((Fragment) deliveryListener, 0);
        Bundle bundle = new Bundle();
        bundle.putSerializable(deliveryModeKey, selectedMode);
        deliveryMode.setArguments(bundle);
        deliveryMode.show(fragmentManager, null);
    }

    // endregion

    // region Delivery mode apply

    private void applyDeliveryMode(DeliveryMode mode) {
        // Global callbacks hear every change, even when there is no target fragment.
        StoreSearchCallbacks.CallbacksProvider.get().onDeliveryModeChanged(mode);
        OnDeliveryModeChangedListener listener = (OnDeliveryModeChangedListener) getTargetFragment();

        // The dialog closes only when a target listener exists; dismissAllowingStateLoss avoids
        // failing if state was already saved.
        if (listener != null) {
            listener.onDeliveryModeChanged(mode);
            this.dismissAllowingStateLoss();
        }
    }

    // endregion

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, StoreSearchLayoutIds.filterDialog, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The initial check is set before the listener is attached, so restoring the mode does not
        // report a change.
        if (isDelivery()) {
            binding.selectionCheckBox.setChecked(true);
        }
        binding.iconView.setOnClickListener(sender -> this.onCloseClicked(sender));
        binding.selectionCheckBox.setOnCheckedChangeListener(checkedChangeListener);
    }

    public interface OnDeliveryModeChangedListener {
        void onDeliveryModeChanged(DeliveryMode mode);
    }
}
