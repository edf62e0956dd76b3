// Stand-in for the accessor interface that Realm's annotation processor (io.realm 10.4.0)
// generates for the model RealmOrder (its RealmProxyInterface), under the shrunk name that
// RealmOrder implements; RealmOrder itself implements each accessor.
package io.realm;

import java.util.Date;

public interface k2 {

    String G2();

    Date realmGet$createdAt();

    String M2();

    Date v1();

    Date U2();

    Date c3();

    Date d();

    int U0();

    String h();

    RealmModel O2();

    RealmList x1();

    RealmList u1();

    boolean q2();

    String s0();
}
