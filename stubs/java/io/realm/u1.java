// Stand-in for the accessor interface that Realm's annotation processor (io.realm 10.4.0)
// generates for the model RealmOrderChoice (its RealmProxyInterface), under the shrunk name that
// RealmOrderChoice implements; RealmOrderChoice itself implements each accessor.
package io.realm;

public interface u1 {

    String m0();

    String realmGet$name();

    int y();
}
