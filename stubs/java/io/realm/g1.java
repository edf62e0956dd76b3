// Stand-in for the accessor interface that Realm's annotation processor (io.realm 10.4.0)
// generates for the model MenuProduct (its RealmProxyInterface), under the shrunk name that
// MenuProduct implements; MenuProduct itself implements each accessor.
package io.realm;

public interface g1 {

    int p0();

    int K();

    String a2();

    String P0();

    String k1();

    RealmModel M0();

    double J1();

    String q1();

    double T0();

    boolean L0();

    String t2();

    String r0();

    String B2();

    RealmList q0();

    String O1();
}
