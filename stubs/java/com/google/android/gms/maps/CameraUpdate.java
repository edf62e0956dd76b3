/*
 * Stand-in for Google Maps' CameraUpdate (com.google.android.gms:play-services-maps): a move of the
 * camera, worked out from where the camera is.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public abstract class CameraUpdate {
    abstract CameraPosition apply(CameraPosition current);
}
