// Stand-in for the accessor interface that Realm's annotation processor (io.realm 10.4.0)
// generates for the model RealmPriceEntry (its RealmProxyInterface), under the shrunk name that
// RealmPriceEntry implements; RealmPriceEntry itself implements each accessor.
package io.realm;

public interface m2 {

    String realmGet$name();

    double z();

    double o();
}
