// Stand-in for Realm's io.realm.RealmResults (io.realm:realm-android-library 10.4.0, whose native
// library loads only on Android): the objects a query found, which can be sorted by a field or
// deleted from their Realm.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class RealmResults<E> extends AbstractList<E> {

    private final BaseRealm realm;
    private final List<E> objects;

    RealmResults(BaseRealm realm, List<E> objects) {
        this.realm = realm;
        this.objects = objects;
    }

    @Override
    public E get(int location) {
        return objects.get(location);
    }

    @Override
    public int size() {
        return objects.size();
    }

    // A stable sort: nulls first in ascending order, as in Realm.
    @SuppressWarnings({"unchecked", "rawtypes"})
    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        List<E> sorted = new ArrayList<>(objects);
        Comparator<E> ascending = Comparator.comparing(object -> (Comparable) value(object, fieldName),
                Comparator.nullsFirst(Comparator.naturalOrder()));
        sorted.sort(sortOrder == Sort.DESCENDING ? ascending.reversed() : ascending);
        return new RealmResults<>(realm, sorted);
    }

    public boolean deleteAllFromRealm() {
        realm.checkIfInTransaction();
        if (objects.isEmpty()) {
            return false;
        }
        for (E object : objects) {
            RealmModel row = object instanceof DynamicRealmObject ? ((DynamicRealmObject) object).row : (RealmModel) object;
            RealmObjectSchema table = ((RealmObject) row).objectSchema;
            if (table != null) {
                table.remove(row);
            }
        }
        objects.clear();
        return true;
    }

    private static Object value(Object object, String fieldName) {
        RealmModel row = object instanceof DynamicRealmObject ? ((DynamicRealmObject) object).row : (RealmModel) object;
        return ((RealmObject) row).objectSchema.get(row, fieldName);
    }
}
