// Stand-in for the accessor interface that Realm's annotation processor (io.realm 10.4.0)
// generates for the model DeliveryAddress (its RealmProxyInterface), under the shrunk name that
// DeliveryAddress implements; DeliveryAddress itself implements each accessor.
package io.realm;

public interface a1 {

    long o2();

    String J0();

    String S0();

    String e();

    String s();

    String K1();

    String B();
}
