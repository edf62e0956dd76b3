/*
 * Stand-in for Google Maps' CameraUpdateFactory (com.google.android.gms:play-services-maps). A
 * box is fitted into a view of the given size with Web Mercator tiles of 256 pixels, the zoom
 * kept between 2 and 21 as on the real map.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Needs no initialization in this stub, unlike the real factory, which throws until the maps
 * library has been initialized.
 */
public final class CameraUpdateFactory {
    static final float MIN_ZOOM = 2.0F;
    static final float MAX_ZOOM = 21.0F;

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(final CameraPosition cameraPosition) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current) {
                return cameraPosition;
            }
        };
    }

    public static CameraUpdate newLatLngZoom(final LatLng latLng, final float zoom) {
        return newCameraPosition(new CameraPosition(latLng, zoom));
    }

    public static CameraUpdate zoomTo(final float zoom) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current) {
                return new CameraPosition(current.target, zoom);
            }
        };
    }

    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int width, final int height, final int padding) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current) {
                double west = Projection.x(bounds.southwest.longitude);
                double east = Projection.x(bounds.northeast.longitude);
                double spanX = east >= west ? east - west : east + 256.0 - west;
                double north = Projection.y(bounds.northeast.latitude);
                double south = Projection.y(bounds.southwest.latitude);
                double spanY = south - north;
                double scale = Math.min((width - 2.0 * padding) / spanX, (height - 2.0 * padding) / spanY);
                float zoom = (float) (Math.log(scale) / Math.log(2.0));
                zoom = Float.isNaN(zoom) ? MAX_ZOOM : Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
                LatLng target = new LatLng(Projection.latitude((north + south) / 2.0), bounds.getCenter().longitude);
                return new CameraPosition(target, zoom);
            }
        };
    }
}
