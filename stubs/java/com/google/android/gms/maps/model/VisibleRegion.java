/*
 * Stand-in for Google Maps' VisibleRegion (com.google.android.gms:play-services-maps): the box of
 * the map that is on screen.
 */
package com.google.android.gms.maps.model;

public final class VisibleRegion {
    public final LatLngBounds latLngBounds;

    public VisibleRegion(LatLngBounds latLngBounds) {
        this.latLngBounds = latLngBounds;
    }
}
