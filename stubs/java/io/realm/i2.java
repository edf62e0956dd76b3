// Stand-in for the accessor interface that Realm's annotation processor (io.realm 10.4.0)
// generates for the model RealmAddress (its RealmProxyInterface), under the shrunk name that
// RealmAddress implements; RealmAddress itself implements each accessor.
package io.realm;

public interface i2 {

    String r();

    String H();

    String Z2();

    String G();
}
