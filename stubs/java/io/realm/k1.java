// Stand-in for the accessor interface that Realm's annotation processor (io.realm 10.4.0)
// generates for the model OrderRecord (its RealmProxyInterface), under the shrunk name that
// OrderRecord implements; OrderRecord itself implements each accessor.
package io.realm;

import java.util.Date;

public interface k1 {

    long l1();

    String H2();

    String b();

    Date g2();

    long i();

    String J2();

    double N2();

    String l();

    Date realmGet$createdAt();

    String realmGet$status();

    Date realmGet$updatedAt();
}
