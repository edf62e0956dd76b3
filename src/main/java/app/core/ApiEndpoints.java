/*
 * Lists the API paths as an enum of format strings whose %s and %f slots are filled by later
 * formatting, plus a list of every entry in declaration order.
 */
package app.core;

import java.util.ArrayList;
import java.util.Arrays;

public class ApiEndpoints {
    /**
     * Built once at class load as a modifiable copy, so changes to it do not affect
     * Endpoint.values().
     */
    public final static ArrayList<Endpoint> endpoints = new ArrayList<>(Arrays.asList(Endpoint.values()));

    public enum Endpoint {
        baskets_crosssell_v5("/baskets/%s"),
        baskets_crosssell_v4("/process-basket?clientid=%s"),
        baskets_crosssell("/basket/%s/crosssell"),
        baskets("/basket/%s"),
        messages("/messages"),
        promotions("/promotions"),
        fraud_avs("/fraud/avs"),
        fraud_stores("/fraud/stores"),
        beta("/beta/auth"),
        killswitch("/killswitch"),
        migration_email("/migration?email=%s"),
        migration("/migration"),
        store_dispatch_to("/store/dispatchingto?latitude=%f&longitude=%f");
        ;

        private final String path;

        private Endpoint(String path) {
            this.path = path;
        }


        public String getPath() {
            return this.path;
        }
    }
}
