/*
 * Stand-in for the Salesforce Marketing Cloud SDK's entry class (com.salesforce.marketingcloud:
 * marketingcloudsdk, served only from Salesforce's own repository). o(Context, c, listener) is the
 * shrunk name the app calls for init: it checks the configuration and the host, keeps the single
 * instance, answers the listener and then every requestSdk caller that was waiting. m() is the
 * shrunk name for getRegistrationManager().
 */
package com.salesforce.marketingcloud;

import android.content.Context;

import com.salesforce.marketingcloud.d0.b;
import com.salesforce.marketingcloud.messages.push.PushMessageManager;

import java.util.ArrayList;
import java.util.List;

public class MarketingCloudSdk {
    private static MarketingCloudSdk instance;
    private static final List<WhenReadyListener> waiting = new ArrayList<>();

    private final PushMessageManager pushMessageManager;
    private final b registrationManager = new b();

    private MarketingCloudSdk(Context context, c config) {
        pushMessageManager = new PushMessageManager(context, config.notificationOptions);
    }

    public static MarketingCloudSdk getInstance() {
        return instance;
    }

    public static void o(Context context, c config, InitializationListener listener) {
        InitializationStatus status = InitializationStatus.check(context, config);
        List<WhenReadyListener> ready = new ArrayList<>();
        synchronized (MarketingCloudSdk.class) {
            if (status.e() != InitializationStatus.Status.FAILED) {
                instance = new MarketingCloudSdk(context.getApplicationContext(), config);
                ready.addAll(waiting);
                waiting.clear();
            }
        }
        listener.complete(status);
        for (WhenReadyListener waiter : ready) {
            waiter.ready(instance);
        }
    }

    public static void requestSdk(WhenReadyListener listener) {
        MarketingCloudSdk sdk;
        synchronized (MarketingCloudSdk.class) {
            sdk = instance;
            if (sdk == null) {
                waiting.add(listener);
                return;
            }
        }
        listener.ready(sdk);
    }

    public PushMessageManager getPushMessageManager() {
        return pushMessageManager;
    }

    public b m() {
        return registrationManager;
    }

    public interface WhenReadyListener {
        void ready(MarketingCloudSdk sdk);
    }

    public interface InitializationListener {
        void complete(InitializationStatus status);
    }
}
