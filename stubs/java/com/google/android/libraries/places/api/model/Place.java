/*
 * Stand-in for the Places SDK's Place (com.google.android.libraries.places:places): a chosen place;
 * a field that was not asked for is null.
 */
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Holds only name, address, latLng and viewport; the real Place is abstract with many more fields.
 */
public final class Place {
    private final String name;
    private final String address;
    private final LatLng latLng;
    private final LatLngBounds viewport;

    public Place(String name, String address, LatLng latLng, LatLngBounds viewport) {
        this.name = name;
        this.address = address;
        this.latLng = latLng;
        this.viewport = viewport;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public LatLngBounds getViewport() {
        return viewport;
    }

    @Override
    public String toString() {
        return "Place{name=" + name + ", address=" + address + ", latLng=" + latLng + ", viewport=" + viewport + "}";
    }

    public enum Field {
        ID, NAME, ADDRESS, LAT_LNG, VIEWPORT
    }
}
