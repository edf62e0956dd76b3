// Stand-in for the accessor interface that Realm's annotation processor (io.realm 10.4.0)
// generates for the model OrderHistoryEntry (its RealmProxyInterface), under the shrunk name that
// OrderHistoryEntry implements; OrderHistoryEntry itself implements each accessor.
package io.realm;

import java.util.Date;

public interface m1 {

    long u2();

    String b();

    Date R2();

    String h0();

    String Q2();

    String Y1();

    String c();

    Date S1();

    Date d();

    RealmModel p();

    Date realmGet$createdAt();

    String realmGet$description();

    String realmGet$name();
}
