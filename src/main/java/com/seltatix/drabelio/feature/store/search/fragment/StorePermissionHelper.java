/*
 * Location permission flow for store search. It requests coarse and fine location with request
 * code 0. On the result, it asks the fragment for the user's location, reloads stores, or retries
 * loading.
 */
package com.seltatix.drabelio.feature.store.search.fragment;

import android.Manifest;
import android.os.Build;

import androidx.fragment.app.FragmentActivity;

import permissions.dispatcher.PermissionUtils;

final class StorePermissionHelper {
    private final static String[] locationPermissions = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
    };

    static void onRequestPermissionsResult(final BaseStoreSearchFragment searchFragment, int requestCode, int[] grantResults) {
        // Only handle the result of the location permission request.
        if (requestCode == 0) {
            int sdk = searchFragment.getActivity().getApplicationInfo().targetSdkVersion;

            // For targets below M, the live permission check decides, and missing permissions
            // reload the stores.
            if (sdk < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(searchFragment.getActivity(), locationPermissions)) {
                // Pre-M targets without the permissions are treated as denied.
                searchFragment.reloadStores();
            } else {
                // If every permission was granted, the location is fetched. Otherwise retryLoad
                // runs when the rationale can no longer be shown, and reloadStores runs when it
                // can.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    searchFragment.requestUserLocation();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(searchFragment.getActivity(), locationPermissions)) {
                        // Denied and no rationale can be shown anymore.
                        searchFragment.retryLoad();
                    } else {
                        searchFragment.reloadStores();
                    }
                }
            }
        }
    }

    static void requestLocationPermission(BaseStoreSearchFragment searchFragment) {
        FragmentActivity activity = searchFragment.getActivity();
        // If permission is already granted, the prompt is skipped; otherwise both permissions are
        // requested with code 0, which onRequestPermissionsResult checks.
        if (PermissionUtils.hasSelfPermissions(activity, locationPermissions)) {
            // Location permissions are already granted.
            searchFragment.requestUserLocation();
        } else {
            searchFragment.requestPermissions(locationPermissions, 0);
        }
    }
}
