/*
 * Stand-in for Google Maps' UiSettings (com.google.android.gms:play-services-maps): the map's
 * switches for its own controls and gestures.
 */
package com.google.android.gms.maps;

public final class UiSettings {
    private boolean scrollGesturesEnabled = true;
    private boolean mapToolbarEnabled = true;
    private boolean myLocationButtonEnabled = true;

    public boolean isScrollGesturesEnabled() {
        return scrollGesturesEnabled;
    }

    public void setScrollGesturesEnabled(boolean enabled) {
        scrollGesturesEnabled = enabled;
    }

    public void setMapToolbarEnabled(boolean enabled) {
        mapToolbarEnabled = enabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }
}
