// Stand-in for Realm's io.realm.Realm (io.realm:realm-android-library 10.4.0, whose native library
// loads only on Android): a small in-memory Realm. Each Realm file (by path) lives in memory for
// the life of the process; objects copied in are stored as managed copies (their linked objects
// and lists copied with them), queries read them back, and a file found at an older schema version
// goes through the configuration's migration when it is opened.
package io.realm;

import android.content.Context;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Realm extends BaseRealm {

    public static final String DEFAULT_REALM_NAME = "default.realm";

    static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;
    private static final Map<String, RealmSchema> files = new HashMap<>();

    private Realm(RealmConfiguration configuration, RealmSchema schema) {
        super(configuration, schema);
    }

    public static synchronized void init(Context context) {
        applicationContext = context.getApplicationContext();
        setDefaultConfiguration(new RealmConfiguration.Builder().build());
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration = defaultConfiguration;
        if (configuration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return new Realm(configuration, open(configuration));
    }

    // Opens the file of a configuration: a new one starts empty at the configuration's version; one
    // at an older version is migrated first.
    private static synchronized RealmSchema open(RealmConfiguration configuration) {
        RealmSchema file = files.get(configuration.path);
        if (file == null) {
            file = new RealmSchema(configuration.schemaVersion);
            files.put(configuration.path, file);
        } else if (file.version < configuration.schemaVersion) {
            DynamicRealm realm = new DynamicRealm(configuration, file);
            realm.beginTransaction();
            configuration.migration.migrate(realm, file.version, configuration.schemaVersion);
            file.version = configuration.schemaVersion;
            realm.commitTransaction();
        }
        return file;
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, schema.forClass(clazz), false);
    }

    public <E extends RealmModel> E copyToRealm(E object) {
        checkIfInTransaction();
        return copy(object, false);
    }

    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkIfInTransaction();
        return copy(object, true);
    }

    public <E extends RealmModel> List<E> copyToRealm(Iterable<E> objects) {
        checkIfInTransaction();
        List<E> copies = new ArrayList<>();
        for (E object : objects) {
            copies.add(copy(object, false));
        }
        return copies;
    }

    // Stores a managed copy of an object and of the objects it links to. With update, a stored
    // object with the same primary key takes the new values instead.
    @SuppressWarnings("unchecked")
    private <E extends RealmModel> E copy(E object, boolean update) {
        RealmObjectSchema stored = ((RealmObject) object).objectSchema;
        if (stored != null && stored.schema == schema) {
            return object;
        }
        RealmObjectSchema table = schema.forClass(object.getClass());
        E copy = (E) RealmObjectSchema.newInstance(object.getClass());
        try {
            for (Field field : RealmObjectSchema.persistedFields(object.getClass())) {
                Object value = field.get(object);
                if (value instanceof RealmModel) {
                    value = copy((RealmModel) value, update);
                } else if (value instanceof RealmList) {
                    RealmList<Object> list = new RealmList<>();
                    for (Object element : (RealmList<?>) value) {
                        list.add(element instanceof RealmModel ? copy((RealmModel) element, update) : element);
                    }
                    value = list;
                }
                field.set(copy, value);
            }
            String primaryKey = table.primaryKey();
            RealmModel existing = primaryKey == null ? null : table.find(primaryKey, table.get(copy, primaryKey));
            if (update && existing != null) {
                for (Field field : RealmObjectSchema.persistedFields(object.getClass())) {
                    field.set(existing, field.get(copy));
                }
                return (E) existing;
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        table.add(copy);
        return copy;
    }
}
