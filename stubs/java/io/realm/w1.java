// Stand-in for the accessor interface that Realm's annotation processor (io.realm 10.4.0)
// generates for the model StoreCredit (its RealmProxyInterface), under the shrunk name that
// StoreCredit implements; StoreCredit itself implements each accessor.
package io.realm;

public interface w1 {

    String o0();

    double realmGet$amount();

    String realmGet$description();
}
