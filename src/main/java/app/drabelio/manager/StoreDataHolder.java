/*
 * Creates one StoreDataHolder the first time initialize runs; repeated calls log a warning and
 * return without replacing it.
 */
package app.drabelio.manager;

import app.service.api.Syncable;

import timber.log.Timber;

public class StoreDataHolder {
    private static StoreDataHolder instance;

    private StoreDataHolder(Syncable menuCache) {
    }

    public static void initialize(Syncable menuCache) {
        if (instance != null) {
            Timber.w("Instance is already initialized");
            return;
        }
        instance = new StoreDataHolder(menuCache);
    }
}
