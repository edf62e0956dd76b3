package app.drabelio.manager;

import app.service.api.Syncable;

import q.a.a_2;

public class StoreDataHolder {
    private static StoreDataHolder instance;

    private StoreDataHolder(Syncable menuCache) {
    }

    /**
     * Only the first call creates the instance; later calls are logged and ignored.
     */
    public static void initialize(Syncable menuCache) {
        if (instance != null) {
            a_2.d("Instance is already initialized");
            return;
        }
        instance = new StoreDataHolder(menuCache);
    }
}
