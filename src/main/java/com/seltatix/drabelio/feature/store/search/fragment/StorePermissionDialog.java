/*
 * Dialog presenting a permission message with allow and deny actions. Its layout is bound with the
 * dialog itself as view model, and the message includes the app name. The allow and deny actions
 * notify the parent fragment, when it implements StorePermissionDialogListener, and then close the
 * dialog.
 */
package com.seltatix.drabelio.feature.store.search.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.seltatix.drabelio.android.common.BaseDialogFragment;
import com.seltatix.drabelio.feature.store.search.fragment.bindings.StoreSearchFooterBinding;

import rx.functions.Action1;

public class StorePermissionDialog extends BaseDialogFragment {
    public interface StorePermissionDialogListener {
        void onAllowed();
        void onDenied();
    }

    public static void show(FragmentManager fragmentManager) {
        // The fixed tag lets the fragment manager find this dialog by name.
        new StorePermissionDialog().show(fragmentManager, "StorePermissionDialog");
    }

    @Override
    protected int getDialogHeight() {
        // Height follows the content, while width is 90% of the base width; for example, 1000 px
        // becomes 900.
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected int getDialogWidth() {
        return (int) (super.getDialogWidth() * 0.9);
    }

    public void onAllowClicked() {
        // The listener is notified first; the dialog then closes even if state was already saved.
        notifyListener(StorePermissionDialogListener::onAllowed);
        this.dismissAllowingStateLoss();
    }

    public StorePermissionDialogListener getListener() {
        Fragment parentFragment = getParentFragment();
        StorePermissionDialogListener parentListener = null;
        // Only a parent fragment that implements the listener interface is used; with no parent,
        // or another kind of parent, this returns null and notifications are dropped.
        if (parentFragment != null) {
            if (parentFragment instanceof StorePermissionDialog.StorePermissionDialogListener) {
                parentListener = (StorePermissionDialog.StorePermissionDialogListener) parentFragment;
            } else {
                parentListener = null;
            }
        }
        return parentListener;
    }

    public void onDenyClicked() {
        notifyListener(StorePermissionDialogListener::onDenied);
        this.dismissAllowingStateLoss();
    }

    public void notifyListener(Action1<StorePermissionDialogListener> notification) {
        StorePermissionDialogListener listener = getListener();

        if (listener != null) {
            notification.call(listener);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        StoreSearchFooterBinding binding = DataBindingUtil.inflate(inflater, StoreSearchLayoutIds.storePermissionDialog, container, false);

        // Binds this dialog as the layout's viewModel variable, then fills the message view with
        // permissionMessage formatted with the app name.
        binding.setViewModel(this);
        ((TextView) binding
                .getRoot()
                .findViewById(StoreSearchViewIds.dialogMessage))
                .setText(getResources().getString(StoreSearchStringIds.permissionMessage, getString(StoreSearchStringIds.appName)));

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
