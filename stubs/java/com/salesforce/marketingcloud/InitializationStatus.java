/*
 * Stand-in for the Marketing Cloud SDK's InitializationStatus (com.salesforce.marketingcloud:
 * marketingcloudsdk). The app calls it under shrunk names: e() status, f() unrecoverable exception,
 * b() whether Google Play services are missing or unusable, d() their ConnectionResult code,
 * c() whether the location permission that geofence and beacon messages need is missing.
 */
package com.salesforce.marketingcloud;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;

public final class InitializationStatus {
    private final Status status;
    private final Throwable unrecoverableException;
    private final int playServicesStatus;
    private final boolean locationsError;

    private InitializationStatus(Status status, Throwable unrecoverableException, int playServicesStatus, boolean locationsError) {
        this.status = status;
        this.unrecoverableException = unrecoverableException;
        this.playServicesStatus = playServicesStatus;
        this.locationsError = locationsError;
    }

    static InitializationStatus check(Context context, c config) {
        // Only an empty id or token fails; server URL and MID go unchecked.
        if (TextUtils.isEmpty(config.applicationId) || TextUtils.isEmpty(config.accessToken)) {
            return new InitializationStatus(Status.FAILED,
                    new IllegalArgumentException("The application id and the access token must not be empty."),
                    ConnectionResult.SUCCESS, false);
        }
        int playServices = ConnectionResult.SUCCESS;
        try {
            // Only the package's presence is tested, so d() is SUCCESS or SERVICE_MISSING, never
            // an update-required or disabled code.
            context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
        } catch (PackageManager.NameNotFoundException e) {
            playServices = ConnectionResult.SERVICE_MISSING;
        }
        boolean locations = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED;
        // Missing Play services or a refused permission only degrade the status; FAILED comes
        // solely from empty credentials.
        Status status = playServices != ConnectionResult.SUCCESS || locations
                ? Status.COMPLETED_WITH_DEGRADED_FUNCTIONALITY : Status.SUCCESS;
        return new InitializationStatus(status, null, playServices, locations);
    }

    public Status e() {
        return status;
    }

    public Throwable f() {
        return unrecoverableException;
    }

    public boolean b() {
        return playServicesStatus != ConnectionResult.SUCCESS;
    }

    public int d() {
        return playServicesStatus;
    }

    public boolean c() {
        return locationsError;
    }

    @Override
    public String toString() {
        return "InitializationStatus{status=" + status + ", playServicesStatus=" + playServicesStatus
                + ", locationsError=" + locationsError + ", unrecoverableException=" + unrecoverableException + "}";
    }

    public enum Status {
        SUCCESS,
        COMPLETED_WITH_DEGRADED_FUNCTIONALITY,
        FAILED
    }
}
