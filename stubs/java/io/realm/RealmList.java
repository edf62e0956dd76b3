// Stand-in for Realm's io.realm.RealmList (io.realm:realm-android-library 10.4.0, whose native
// library loads only on Android): the list field of a stored model. Here it is a plain list; when
// an object is copied into a Realm, its lists are copied with it.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class RealmList<E> extends AbstractList<E> {

    private final List<E> items = new ArrayList<>();

    public RealmList() {
    }

    @Override
    public E get(int location) {
        return items.get(location);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public E set(int location, E object) {
        return items.set(location, object);
    }

    @Override
    public void add(int location, E object) {
        items.add(location, object);
    }

    @Override
    public E remove(int location) {
        return items.remove(location);
    }
}
