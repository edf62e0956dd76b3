/*
 * Stand-in for the Marketing Cloud SDK's RegistrationManager and its Editor
 * (com.salesforce.marketingcloud:marketingcloudsdk), under the shrunk names the app calls:
 * e() contact key, d() attributes, f() edit; on b.a_2, a contact key, c attribute, b commit.
 * The registration is kept in memory.
 */
package com.salesforce.marketingcloud.d0;

import java.util.HashMap;
import java.util.Map;

public final class b {
    private String contactKey;
    private final Map<String, String> attributes = new HashMap<>();

    public synchronized String e() {
        return contactKey;
    }

    public synchronized Map<String, String> d() {
        return new HashMap<>(attributes);
    }

    public a_2 f() {
        return new a_2();
    }

    public final class a_2 {
        private String newContactKey;
        private final Map<String, String> newAttributes = new HashMap<>();

        public a_2 a(String contactKey) {
            newContactKey = contactKey;
            return this;
        }

        public a_2 c(String key, String value) {
            newAttributes.put(key, value);
            return this;
        }

        public boolean b() {
            synchronized (b.this) {
                if (newContactKey != null) {
                    contactKey = newContactKey;
                }
                attributes.putAll(newAttributes);
            }
            return true;
        }
    }
}
