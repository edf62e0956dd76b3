// Stand-in for the accessor interface that Realm's annotation processor (io.realm 10.4.0)
// generates for the model ProductPromotion (its RealmProxyInterface), under the shrunk name that
// ProductPromotion implements; ProductPromotion itself implements each accessor.
package io.realm;

public interface i1 {

    String c();

    String g();

    int i();

    int k();

    String n();

    String realmGet$description();

    String realmGet$name();
}
