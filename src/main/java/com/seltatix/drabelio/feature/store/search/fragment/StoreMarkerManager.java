/*
 * Tracks which store marker on a Google map is selected and animates its icon. Markers are matched
 * to stores through a caller-supplied map keyed by position text. A marker click resets the old
 * selection, grows the new icon from 0.7 to 1.35 of its size, and reports the store. A map click
 * resets the selection and forwards the click. The manager installs itself as the map's click and
 * marker-click listener on construction.
 */
package com.seltatix.drabelio.feature.store.search.fragment;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.seltatix.DrabeLioCoreSDK.Models.Store;
import com.seltatix.drabelio.android.common.OscillatingInterpolator;
import com.seltatix.drabelio.android.location.d.BitmapDescriptorUtils;

import java.util.HashMap;

public class StoreMarkerManager implements GoogleMap.OnMapClickListener, GoogleMap.OnMarkerClickListener {
    private final Context context;
    /**
     * Held by reference, so entries the caller adds later are found; keys must be built the way
     * getMarkerKey builds them.
     */
    private HashMap<String, StoreMarkerData> storeMarkers;
    private Marker selectedMarker;
    /**
     * Only the latest animation is kept, and resetMarkerIcon cancels it.
     */
    private ValueAnimator markerAnimator;
    private GoogleMap.OnMapClickListener mapClickListener;
    private OnStoreSelectedListener selectionListener;

    public StoreMarkerManager(Context context, HashMap<String, StoreMarkerData> storeMarkers, GoogleMap googleMap) {
        this.context = context;
        this.storeMarkers = storeMarkers;
        // This replaces any click listeners already set on the map; outside click handling goes
        // through setMapClickListener.
        attachListeners(googleMap);
    }

    private void animateMarker(Marker marker, int resId, float maxSize) {
        // The icon grows from 0.7 to maxSize over 250 ms, with OscillatingInterpolator shaping the
        // curve.
        markerAnimator = ValueAnimator.ofFloat(0.7f, maxSize);
        markerAnimator.setDuration(250);
        markerAnimator.setInterpolator(new OscillatingInterpolator(0.3, 20.0));

        Drawable draw = context.getResources().getDrawable(resId);
        // Intrinsic size is read once, so each frame only scales it.
        int intrinsicWidth = draw.getIntrinsicWidth();
        int intrinsicHeight = draw.getIntrinsicHeight();

        markerAnimator.addUpdateListener(animation -> updateMarkerIcon(intrinsicWidth, intrinsicHeight, marker, resId, animation));
        markerAnimator.start();
    }

    private String getMarkerKey(Marker marker) {
        LatLng position = marker.getPosition();
        // Example: a marker at 47.5, 8.25 gets the key 47.5_8.25, so two markers at the same
        // position share one entry.
        return position.latitude + "_" + position.longitude;
    }

    public static int getNormalIconRes(Store store) {
        return StoreSearchDrawableIds.backIcon;
    }

    public static int getSelectedIconRes(Store store) {
        return StoreSearchDrawableIds.micIcon;
    }

    private Store getStore(Marker marker) {
        // Throws NullPointerException for a marker with no entry; onMarkerClick checks
        // isUnknownMarker before any marker is selected.
        StoreMarkerData data = storeMarkers.get(getMarkerKey(marker));
        return data.getStore();
    }

    private boolean isUnknownMarker(Marker marker) {
        StoreMarkerData data = storeMarkers.get(getMarkerKey(marker));
        return data == null;
    }

    private void updateMarkerIcon(int intrinsicWidth, int intrinsicHeight, Marker marker, int resId, ValueAnimator animation) {
        float markerAnimatedValue = (Float) animation.getAnimatedValue();
        // Example: a 40 by 60 px drawable at animated value 1.35 is drawn at 54 by 81 px; the int
        // cast truncates.
        marker.setIcon(BitmapDescriptorUtils.createBitmapDescriptorWithSize(context, resId, (int) (intrinsicWidth * markerAnimatedValue), (int) (intrinsicHeight * markerAnimatedValue)));
    }

    private void resetMarkerIcon(Marker selectedMarker) {
        // Cancelling first keeps a pending frame from redrawing the enlarged icon after the normal
        // one is set.
        if (markerAnimator != null) {
            markerAnimator.cancel();
        }
        Store store = getStore(selectedMarker);
        int resId = getNormalIconRes(store);
        selectedMarker.setIcon(BitmapDescriptorUtils.createBitmapDescriptor(context, resId));
    }

    private void selectMarker(Marker marker) {
        Store store = getStore(marker);
        int resId = getSelectedIconRes(store);
        animateMarker(marker, resId, 1.35f);
    }

    private void attachListeners(GoogleMap googleMap) {
        googleMap.setOnMapClickListener(this);
        googleMap.setOnMarkerClickListener(this);
    }

    public void setMapClickListener(GoogleMap.OnMapClickListener mapClickListener) {
        this.mapClickListener = mapClickListener;
    }

    public void setSelectionListener(OnStoreSelectedListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        if (selectedMarker != null) {
            resetMarkerIcon(selectedMarker);
        }

        selectedMarker = null;

        if (mapClickListener != null) {
            mapClickListener.onMapClick(latLng);
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        if (isUnknownMarker(marker)) {
            // Returning true consumes the click, so the map's default marker behaviour does not
            // run for markers without store data.
            return true;
        }

        // Clicking the selected marker again resets it and then animates it again.
        if (selectedMarker != null) {
            resetMarkerIcon(selectedMarker);
        }

        selectedMarker = marker;
        selectMarker(marker);

        if (selectionListener != null) {
            String markerKey = getMarkerKey(marker);
            Store store = storeMarkers.get(markerKey).getStore();
            if (store != null) {
                selectionListener.onStoreSelected(store);
            }
        }

        // False lets the map run its default click behaviour after the selection.
        return false;
    }

    public static class StoreMarkerData {
        private Store store;

        public StoreMarkerData(Store store, Marker marker) {
            this.store = store;
        }

        public Store getStore() {
            return store;
        }
    }

    public interface OnStoreSelectedListener {
        void onStoreSelected(Store store);
    }
}
