/*
 * Stand-in for Google Maps' Projection (com.google.android.gms:play-services-maps): the part of the
 * world the map view shows, from the camera and the view's size, in Web Mercator with tiles of 256
 * pixels.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public final class Projection {
    private final CameraPosition camera;
    private final int width;
    private final int height;

    Projection(CameraPosition camera, int width, int height) {
        this.camera = camera;
        this.width = width;
        this.height = height;
    }

    /** World x of a longitude at zoom 0, 0 to 256. */
    static double x(double longitude) {
        return (longitude + 180.0) / 360.0 * 256.0;
    }

    /** World y of a latitude at zoom 0, 0 (north) to 256 (south). */
    static double y(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.0511, Math.min(85.0511, latitude))));
        return (0.5 - Math.log((1.0 + sin) / (1.0 - sin)) / (4.0 * Math.PI)) * 256.0;
    }

    static double latitude(double y) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1.0 - y / 128.0))));
    }

    public VisibleRegion getVisibleRegion() {
        double scale = Math.pow(2.0, camera.zoom);
        double halfWidth = width / scale / 2.0;
        double halfHeight = height / scale / 2.0;
        double centerX = x(camera.target.longitude);
        double centerY = y(camera.target.latitude);
        LatLng southwest = new LatLng(latitude(Math.min(256.0, centerY + halfHeight)), (centerX - halfWidth) / 256.0 * 360.0 - 180.0);
        LatLng northeast = new LatLng(latitude(Math.max(0.0, centerY - halfHeight)), (centerX + halfWidth) / 256.0 * 360.0 - 180.0);
        return new VisibleRegion(new LatLngBounds(southwest, northeast));
    }
}
