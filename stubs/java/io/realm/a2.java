// Stand-in for the accessor interface that Realm's annotation processor (io.realm 10.4.0)
// generates for the model RealmProductDetails (its RealmProxyInterface), under the shrunk name that
// RealmProductDetails implements; RealmProductDetails itself implements each accessor.
package io.realm;

public interface a2 {

    String j();

    String h();

    String realmGet$description();

    String G1();

    String g1();

    String l2();

    String Q0();

    String V2();
}
