/*
 * Receives Firebase push messages and token changes and forwards them to the Salesforce Marketing
 * Cloud SDK. Both callbacks log their input, run the base Firebase behaviour, and then queue work
 * through MarketingCloudSdk.requestSdk, whose lambda runs once the SDK instance is available.
 */
package com.seltatix.apps.stock

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.salesforce.marketingcloud.MarketingCloudSdk
import com.salesforce.marketingcloud.messages.push.PushMessageManager
import logging.Logger

class DrabeLioFirebaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        Logger.log("onMessageReceived($message)")
        super.onMessageReceived(message)
        // Only messages the Marketing Cloud SDK recognises as its own are handed to it. Any other
        // push is just logged here.
        if (PushMessageManager.isMarketingCloudPush(message)) {
            MarketingCloudSdk.requestSdk { sdk ->
                sdk.pushMessageManager.handleMessage(message)
            }
        } else {
            Logger.log("Message not from SFMC")
        }
    }

    override fun onNewToken(token: String) {
        Logger.log("onNewToken($token)")
        super.onNewToken(token)
        // Each new token is passed on so Marketing Cloud can keep reaching this device after
        // Firebase rotates the token.
        MarketingCloudSdk.requestSdk { sdk ->
            sdk.pushMessageManager.setPushToken(token)
        }
    }
}
