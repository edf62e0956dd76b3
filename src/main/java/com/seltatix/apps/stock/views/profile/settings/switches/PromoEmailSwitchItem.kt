/*
 * Promotional email switch, checked only when a customer profile exists and its emailSubscription
 * is true; a null profile or flag shows it off.
 */
package com.seltatix.apps.stock.views.profile.settings.switches

import com.olo.bubbas33.R
import com.seltatix.drabelio.core.api.CustomerProfile

class PromoEmailSwitchItem(private val userAccessor: () -> CustomerProfile?, onSwitch: (Boolean) -> Unit) :
    SwitchProfileItem(R.string.notification_promo_email_setting_title, R.string.notification_promo_email_setting_details, onSwitch) {

    override fun isChecked(): Boolean = userAccessor()?.emailSubscription == true
}
