// Stand-in for the accessor interface that Realm's annotation processor (io.realm 10.4.0)
// generates for the model AppNotification (its RealmProxyInterface), under the shrunk name that
// AppNotification implements; AppNotification itself implements each accessor.
package io.realm;

import java.util.Date;

public interface s1 {

    int E1();

    String A2();

    String h();

    String l();

    String b1();

    Date d();

    String b();

    Date realmGet$createdAt();
}
