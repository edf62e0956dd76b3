// Stand-in for the accessor interface that Realm's annotation processor (io.realm 10.4.0)
// generates for the model RealmCreditCard (its RealmProxyInterface), under the shrunk name that
// RealmCreditCard implements; RealmCreditCard itself implements each accessor.
package io.realm;

public interface y0 {

    String C();

    String D();

    String E();

    int E2();

    String I2();

    String L();

    int S();

    String Y0();

    boolean a3();

    String e();

    String realmGet$cardNumber();

    String realmGet$description();

    boolean realmGet$saveOnFile();

    String s1();

    String u();

    String x();
}
