// Stand-in for the accessor interface that Realm's annotation processor (io.realm 10.4.0)
// generates for the model LoyaltyAccount (its RealmProxyInterface), under the shrunk name that
// LoyaltyAccount implements; LoyaltyAccount itself implements each accessor.
package io.realm;

public interface e1 {

    String B0();

    double G0();

    int P2();

    String T1();

    int X0();

    double d2();

    double n2();

    int r1();

    int realmGet$accountId();
}
