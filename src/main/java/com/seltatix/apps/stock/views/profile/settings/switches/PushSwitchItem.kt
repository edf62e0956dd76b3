/*
 * Push notification switch that shows as checked only when three checks all pass: the Marketing
 * Cloud push manager, the system notification setting and the customer profile's push subscription
 * flag.
 */
package com.seltatix.apps.stock.views.profile.settings.switches

import com.olo.bubbas33.R
import com.salesforce.marketingcloud.MarketingCloudSdk
import com.seltatix.apps.stock.DrabeLioApplication
import com.seltatix.drabelio.android.common.utils.NotificationUtils
import com.seltatix.drabelio.core.api.CustomerProfile

class PushSwitchItem(private val userAccessor: () -> CustomerProfile?, onSwitch: (Boolean) -> Unit) :
    SwitchProfileItem(R.string.notification_push_notifications_setting_title, R.string.notification_push_notifications_details, onSwitch) {

    override fun isChecked(): Boolean {
        // The non-null assertion makes this throw if getInstance returns null.
        val sfmc = MarketingCloudSdk.getInstance()!!
        return sfmc.pushMessageManager.c() && NotificationUtils.isPushEnabled(DrabeLioApplication.getInstance()) &&
                userAccessor()?.pushNotificationSubscription == true
    }
}
