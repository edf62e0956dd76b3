package platform.sdk.core.database;

import android.content.Context;

import app.realm.migration.AppContextHolder;
import app.realm.migration.RealmMigrations;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/**
 * Sets up the app's Realm database as the default one: the current schema version, and
 * RealmMigrations to bring a database of an older version up to it. It also hands the application
 * context to AppContextHolder.
 */
public class LocalDatabase {

    // RealmMigrations' last step (from version 44) leads here.
    private static final long SCHEMA_VERSION = 45;

    /**
     * name goes before the default file name, so "" keeps Realm's default file.
     */
    public static void initialize(Context context, String name) {
        AppContextHolder.context = context.getApplicationContext();
        Realm.init(context);
        RealmConfiguration configuration = new RealmConfiguration.Builder()
                .name(name + Realm.DEFAULT_REALM_NAME)
                .schemaVersion(SCHEMA_VERSION)
                .migration(new RealmMigrations())
                .build();
        Realm.setDefaultConfiguration(configuration);
    }
}
