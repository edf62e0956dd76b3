/*
 * Stand-in for Google Maps' Marker (com.google.android.gms:play-services-maps): a marker on the
 * stand-in map, shown there as an image view that can be tapped.
 */
package com.google.android.gms.maps.model;

import android.widget.ImageView;

public final class Marker {
    private final LatLng position;
    private final ImageView view;

    public Marker(LatLng position, BitmapDescriptor icon, ImageView view) {
        this.position = position;
        this.view = view;
        setIcon(icon);
    }

    public LatLng getPosition() {
        return position;
    }

    public void setIcon(BitmapDescriptor icon) {
        if (icon == null) {
            view.setImageDrawable(null);
        } else if (icon.bitmap != null) {
            view.setImageBitmap(icon.bitmap);
        } else {
            view.setImageResource(icon.resourceId);
        }
    }
}
