// Stand-in for Realm's io.realm.DynamicRealmObject (io.realm:realm-android-library 10.4.0, whose
// native library loads only on Android): a stored object read and written by field name, as a
// migration does. It stands for a stored model object, or is itself the stored row of a class that
// has no Java model class (its values are then kept by its table).
package io.realm;

import io.realm.internal.RealmObjectProxy;

public class DynamicRealmObject extends RealmObject implements RealmObjectProxy {

    final RealmModel row;

    public DynamicRealmObject(RealmModel obj) {
        row = obj;
        objectSchema = ((RealmObject) obj).objectSchema;
    }

    DynamicRealmObject(RealmObjectSchema table) {
        row = this;
        objectSchema = table;
    }

    static DynamicRealmObject of(RealmModel row) {
        return row instanceof DynamicRealmObject ? (DynamicRealmObject) row : new DynamicRealmObject(row);
    }

    public int getInt(String fieldName) {
        return ((Number) objectSchema.get(row, fieldName)).intValue();
    }

    public double getDouble(String fieldName) {
        return ((Number) objectSchema.get(row, fieldName)).doubleValue();
    }

    public String getString(String fieldName) {
        return (String) objectSchema.get(row, fieldName);
    }

    public DynamicRealmObject getObject(String fieldName) {
        Object value = objectSchema.get(row, fieldName);
        return value == null ? null : of((RealmModel) value);
    }

    // The list of a field kept by the table is returned itself, so adding to it stores; the list
    // of a model's Java field comes back as dynamic objects standing for its elements.
    @SuppressWarnings("unchecked")
    public RealmList<DynamicRealmObject> getList(String fieldName) {
        if (objectSchema.get(row, fieldName) == null) {
            objectSchema.set(row, fieldName, new RealmList<>());
        }
        RealmList<Object> list = (RealmList<Object>) objectSchema.get(row, fieldName);
        if (!objectSchema.isJavaField(row, fieldName)) {
            return (RealmList<DynamicRealmObject>) (RealmList<?>) list;
        }
        RealmList<DynamicRealmObject> objects = new RealmList<>();
        for (Object element : list) {
            objects.add(of((RealmModel) element));
        }
        return objects;
    }

    public boolean hasField(String fieldName) {
        return objectSchema.hasField(fieldName);
    }

    public void setInt(String fieldName, int value) {
        objectSchema.set(row, fieldName, value);
    }

    public void setLong(String fieldName, long value) {
        objectSchema.set(row, fieldName, value);
    }

    public void setDouble(String fieldName, double value) {
        objectSchema.set(row, fieldName, value);
    }

    public void setString(String fieldName, String value) {
        objectSchema.set(row, fieldName, value);
    }

    public void setObject(String fieldName, DynamicRealmObject value) {
        objectSchema.set(row, fieldName, value);
    }

    public <E> void setList(String fieldName, RealmList<E> list) {
        objectSchema.set(row, fieldName, list);
    }

    public DynamicRealm getDynamicRealm() {
        return new DynamicRealm(null, objectSchema.schema);
    }

    @Override
    public void realm$injectObjectContext() {
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DynamicRealmObject && ((DynamicRealmObject) o).row == row;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(row);
    }
}
