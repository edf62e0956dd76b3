// Stand-in for Realm's io.realm.RealmQuery (io.realm:realm-android-library 10.4.0, whose native
// library loads only on Android): equality conditions on fields, over the rows of one in-memory
// table.
package io.realm;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RealmQuery<E> {

    private final BaseRealm realm;
    private final RealmObjectSchema table;
    private final boolean dynamic;
    private final Map<String, Object> conditions = new LinkedHashMap<>();

    RealmQuery(BaseRealm realm, RealmObjectSchema table, boolean dynamic) {
        this.realm = realm;
        this.table = table;
        this.dynamic = dynamic;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        conditions.put(fieldName, value);
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        conditions.put(fieldName, value);
        return this;
    }

    /**
     * Collects the matching rows once into a fixed list, unlike Realm, whose findAll results are
     * live and follow later changes to the Realm.
     */
    @SuppressWarnings("unchecked")
    public RealmResults<E> findAll() {
        List<E> found = new ArrayList<>();
        for (RealmModel row : table.rows()) {
            boolean matches = true;
            for (Map.Entry<String, Object> condition : conditions.entrySet()) {
                matches &= RealmObjectSchema.sameValue(table.get(row, condition.getKey()), condition.getValue());
            }
            if (matches) {
                found.add((E) (dynamic ? DynamicRealmObject.of(row) : row));
            }
        }
        return new RealmResults<>(realm, found);
    }

    public E findFirst() {
        RealmResults<E> results = findAll();
        return results.isEmpty() ? null : results.get(0);
    }
}
