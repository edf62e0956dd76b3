// Stand-in for the accessor interface that Realm's annotation processor (io.realm 10.4.0)
// generates for the model OrderOption (its RealmProxyInterface), under the shrunk name that
// OrderOption implements; OrderOption itself implements each accessor.
package io.realm;

public interface m3 {

    String f();

    String realmGet$name();
}
