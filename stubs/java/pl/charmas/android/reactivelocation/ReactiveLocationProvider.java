/*
 * Stand-in for ReactiveLocationProvider (pl.charmas.android:android-reactive-location, RxJava 1
 * line; it asks Google Play services' fused location provider, which a desktop JVM lacks). The last
 * known location comes from the platform LocationManager instead.
 */
package pl.charmas.android.reactivelocation;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import rx.Observable;

public class ReactiveLocationProvider {
    private final Context context;

    public ReactiveLocationProvider(Context context) {
        this.context = context;
    }

    /**
     * Emits the newest last known location of the enabled providers, or completes empty when there
     * is none. The caller must hold a location permission.
     */
    @SuppressWarnings("MissingPermission")
    public Observable<Location> getLastKnownLocation() {
        return Observable.defer(() -> {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            Location newest = null;
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                    newest = location;
                }
            }
            return newest == null ? Observable.<Location>empty() : Observable.just(newest);
        });
    }
}
