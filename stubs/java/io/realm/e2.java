// Stand-in for the accessor interface that Realm's annotation processor (io.realm 10.4.0)
// generates for the model RealmLongRange (its RealmProxyInterface), under the shrunk name that
// RealmLongRange implements; RealmLongRange itself implements each accessor.
package io.realm;

public interface e2 {

    long a();

    long H0();
}
