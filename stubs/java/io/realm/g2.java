// Stand-in for the accessor interface that Realm's annotation processor (io.realm 10.4.0)
// generates for the model RealmOrderLine (its RealmProxyInterface), under the shrunk name that
// RealmOrderLine implements; RealmOrderLine itself implements each accessor.
package io.realm;

public interface g2 {

    String r();

    String c1();

    String w();

    String P1();
}
