// Stand-in for the accessor interface that Realm's annotation processor (io.realm 10.4.0)
// generates for the model RealmDateRange (its RealmProxyInterface), under the shrunk name that
// RealmDateRange implements; RealmDateRange itself implements each accessor.
package io.realm;

import java.util.Date;

public interface o2 {

    Date i0();

    Date i2();
}
