// Stand-in for Realm's io.realm.RealmConfiguration (io.realm:realm-android-library 10.4.0, whose
// native library loads only on Android): which Realm file to open (by path, in the app's files
// directory), at which schema version, and the migration for an older file.
package io.realm;

import java.io.File;

public class RealmConfiguration {

    final String path;
    final long schemaVersion;
    final RealmMigration migration;

    private RealmConfiguration(String path, long schemaVersion, RealmMigration migration) {
        this.path = path;
        this.schemaVersion = schemaVersion;
        this.migration = migration;
    }

    public static class Builder {

        private final File directory;
        private String fileName = Realm.DEFAULT_REALM_NAME;
        private long schemaVersion;
        private RealmMigration migration;

        public Builder() {
            if (Realm.applicationContext == null) {
                throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
            }
            directory = Realm.applicationContext.getFilesDir();
        }

        public Builder name(String filename) {
            fileName = filename;
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            this.schemaVersion = schemaVersion;
            return this;
        }

        public Builder migration(RealmMigration migration) {
            this.migration = migration;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(new File(directory, fileName).getAbsolutePath(), schemaVersion, migration);
        }
    }
}
