// Stand-in for the accessor interface that Realm's annotation processor (io.realm 10.4.0)
// generates for the model VendorStore (its RealmProxyInterface), under the shrunk name that
// VendorStore implements; VendorStore itself implements each accessor.
package io.realm;

public interface i3 {

    RealmList A1();

    String D();

    String E();

    boolean F1();

    boolean F2();

    String K0();

    String O0();

    boolean R0();

    String R1();

    String V0();

    RealmList Y();

    String Z();

    String Z0();

    String a1();

    String b();

    String b0();

    String d1();

    boolean e2();

    String j0();

    boolean l0();

    String m();

    String n1();

    String p2();

    String s();

    String s2();

    String t1();

    boolean w2();

    boolean z0();
}
