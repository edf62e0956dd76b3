// Stand-in for the accessor interface that Realm's annotation processor (io.realm 10.4.0)
// generates for the model RealmOrderProduct (its RealmProxyInterface), under the shrunk name that
// RealmOrderProduct implements; RealmOrderProduct itself implements each accessor.
package io.realm;

public interface y1 {

    String j1();

    int y();

    RealmList W();

    long a();

    double F0();

    String realmGet$name();

    String B();
}
