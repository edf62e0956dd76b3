// Stand-in for the accessor interface that Realm's annotation processor (io.realm 10.4.0)
// generates for the model FavoriteOrderEntity (its RealmProxyInterface), under the shrunk name that
// FavoriteOrderEntity implements; FavoriteOrderEntity itself implements each accessor.
package io.realm;

public interface c1 {

    String q();

    long h1();

    long a();

    RealmList t();

    long v();

    String realmGet$name();

    boolean x2();

    boolean a0();
}
