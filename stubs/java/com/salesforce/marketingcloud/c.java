/*
 * Stand-in for the Marketing Cloud SDK's MarketingCloudConfig and its Builder
 * (com.salesforce.marketingcloud:marketingcloudsdk), under the shrunk names the app calls: c.g()
 * builder(); on c.a_2, d application id, b access token, f server URL, g MID,
 * h notification options, c / e / i three feature switches, a(Context) build.
 */
package com.salesforce.marketingcloud;

import android.content.Context;

public final class c {
    final String applicationId;
    final String accessToken;
    final String serverUrl;
    final String mid;
    final com.salesforce.marketingcloud.b0.a_2 notificationOptions;
    final boolean[] features;

    private c(a_2 builder) {
        applicationId = builder.applicationId;
        accessToken = builder.accessToken;
        serverUrl = builder.serverUrl;
        mid = builder.mid;
        notificationOptions = builder.notificationOptions;
        features = new boolean[]{builder.featureC, builder.featureE, builder.featureI};
    }

    public static a_2 g() {
        return new a_2();
    }

    public static final class a_2 {
        private String applicationId;
        private String accessToken;
        private String serverUrl;
        private String mid;
        private com.salesforce.marketingcloud.b0.a_2 notificationOptions;
        private boolean featureC;
        private boolean featureE;
        private boolean featureI;

        public a_2 d(String applicationId) {
            this.applicationId = applicationId;
            return this;
        }

        public a_2 b(String accessToken) {
            this.accessToken = accessToken;
            return this;
        }

        public a_2 f(String serverUrl) {
            this.serverUrl = serverUrl;
            return this;
        }

        public a_2 g(String mid) {
            this.mid = mid;
            return this;
        }

        public a_2 h(com.salesforce.marketingcloud.b0.a_2 notificationOptions) {
            this.notificationOptions = notificationOptions;
            return this;
        }

        public a_2 c(boolean enabled) {
            this.featureC = enabled;
            return this;
        }

        public a_2 e(boolean enabled) {
            this.featureE = enabled;
            return this;
        }

        public a_2 i(boolean enabled) {
            this.featureI = enabled;
            return this;
        }

        /**
         * The context is ignored and nothing is validated here; empty values surface only in
         * InitializationStatus.check.
         */
        public c a(Context context) {
            return new c(this);
        }
    }
}
