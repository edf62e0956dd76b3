// Stand-in for Realm's io.realm.DynamicRealm (io.realm:realm-android-library 10.4.0, whose native
// library loads only on Android): a Realm read and written by class and field names, as a
// migration sees it, over the same in-memory file.
package io.realm;

public class DynamicRealm extends BaseRealm {

    DynamicRealm(RealmConfiguration configuration, RealmSchema schema) {
        super(configuration, schema);
    }

    public RealmSchema getSchema() {
        return schema;
    }

    public RealmQuery<DynamicRealmObject> where(String className) {
        return new RealmQuery<>(this, schema.get(className), true);
    }

    // A class with a Java model class gets an object of that class; any other gets a dynamic row.
    public DynamicRealmObject createObject(String className, Object primaryKeyValue) {
        checkIfInTransaction();
        RealmObjectSchema table = schema.get(className);
        RealmModel row = table.modelClass() == null
                ? new DynamicRealmObject(table) : (RealmModel) RealmObjectSchema.newInstance(table.modelClass());
        table.set(row, table.primaryKey(), primaryKeyValue);
        table.add(row);
        return DynamicRealmObject.of(row);
    }
}
