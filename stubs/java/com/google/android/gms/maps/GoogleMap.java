/*
 * Stand-in for Google Maps' GoogleMap (com.google.android.gms:play-services-maps; the served AAR
 * needs Google Play services to draw). It keeps its camera and its markers; each marker is an image
 * view on the map's view, placed where the camera shows its position, and a tap on a marker or on the map reaches the app's listeners. Camera
 * moves made by the app report REASON_DEVELOPER_ANIMATION to the move-started listener.
 */
package com.google.android.gms.maps;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    private static final int REASON_DEVELOPER_ANIMATION = 3;
    private static final int DEFAULT_SIZE = 256;

    private final FrameLayout view;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(0.0, 0.0), CameraUpdateFactory.MIN_ZOOM);
    private boolean myLocationEnabled;
    private OnMapClickListener mapClickListener;
    private OnMarkerClickListener markerClickListener;
    private OnCameraMoveStartedListener cameraMoveStartedListener;

    GoogleMap(FrameLayout view) {
        this.view = view;
        // A tap anywhere on the map reports the camera's target in this stub, while the real map
        // reports the point that was tapped.
        view.setOnClickListener(v -> {
            if (mapClickListener != null) {
                mapClickListener.onMapClick(camera.target);
            }
        });
        view.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> placeMarkers());
    }

    public Marker addMarker(MarkerOptions options) {
        ImageView markerView = new ImageView(view.getContext());
        Marker marker = new Marker(options.getPosition(), options.getIcon(), markerView);
        markerView.setContentDescription(options.getPosition().toString());
        // The listener's boolean is ignored here, whereas on the real map false lets the default
        // behaviour run, centring the camera on the marker and opening its info window.
        markerView.setOnClickListener(v -> {
            if (markerClickListener != null) {
                markerClickListener.onMarkerClick(marker);
            }
        });
        markers.add(marker);
        view.addView(markerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return marker;
    }

    public void clear() {
        markers.clear();
        view.removeAllViews();
    }

    public void moveCamera(CameraUpdate update) {
        if (cameraMoveStartedListener != null) {
            cameraMoveStartedListener.onCameraMoveStarted(REASON_DEVELOPER_ANIMATION);
        }
        camera = update.apply(camera);
        placeMarkers();
    }

    /** Puts each marker's view with its bottom centre on the point of the map that shows its position. */
    private void placeMarkers() {
        double scale = Math.pow(2.0, camera.zoom);
        for (int i = 0; i < markers.size(); i++) {
            View markerView = view.getChildAt(i);
            LatLng position = markers.get(i).getPosition();
            markerView.setTranslationX((float) ((Projection.x(position.longitude) - Projection.x(camera.target.longitude)) * scale
                    + (view.getWidth() - markerView.getWidth()) / 2.0));
            markerView.setTranslationY((float) ((Projection.y(position.latitude) - Projection.y(camera.target.latitude)) * scale
                    + view.getHeight() / 2.0 - markerView.getHeight()));
        }
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Projection getProjection() {
        int width = view.getWidth() > 0 ? view.getWidth() : DEFAULT_SIZE;
        int height = view.getHeight() > 0 ? view.getHeight() : DEFAULT_SIZE;
        return new Projection(camera, width, height);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMyLocationEnabled(boolean enabled) {
        if (enabled && ContextCompat.checkSelfPermission(view.getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(view.getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("my location requires permission ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION");
        }
        // The setting is only recorded: this stub draws no my-location dot or button, unlike the
        // real map.
        myLocationEnabled = enabled;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) {
        cameraMoveStartedListener = listener;
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnCameraMoveStartedListener {
        void onCameraMoveStarted(int reason);
    }
}
