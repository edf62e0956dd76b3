// Stand-in for the accessor interface that Realm's annotation processor (io.realm 10.4.0)
// generates for the model NamedTag (its RealmProxyInterface), under the shrunk name that
// NamedTag implements; NamedTag itself implements each accessor.
package io.realm;

public interface k3 {

    String U1();

    int j();

    String m();

    String realmGet$name();
}
