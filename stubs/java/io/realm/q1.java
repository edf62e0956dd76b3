// Stand-in for the accessor interface that Realm's annotation processor (io.realm 10.4.0)
// generates for the model GiftCard (its RealmProxyInterface), under the shrunk name that
// GiftCard implements; GiftCard itself implements each accessor.
package io.realm;

import java.util.Date;

public interface q1 {

    RealmModel p();

    RealmModel X2();

    Date m2();

    String g0();

    String Q1();

    double O();

    String L2();

    String A();

    boolean I();

    String realmGet$description();
}
