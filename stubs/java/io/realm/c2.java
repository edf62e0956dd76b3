// Stand-in for the accessor interface that Realm's annotation processor (io.realm 10.4.0)
// generates for the model RealmRecentOrder (its RealmProxyInterface), under the shrunk name that
// RealmRecentOrder implements; RealmRecentOrder itself implements each accessor.
package io.realm;

public interface c2 {

    double D0();

    double w0();

    double Y2();

    double X();

    double J();

    String y2();

    String F();

    long a();

    String realmGet$status();

    RealmList t();

    String f1();

    String N0();

    String h2();

    String k2();

    String d0();

    long v();

    String q();

    String y1();

    boolean e1();

    RealmModel P();

    double b2();

    RealmList x0();

    RealmList S2();

    RealmList T();
}
