/*
 * Opens fixed web pages through whatever app handles a view intent for the URL. Each page method
 * reads its URL from a string resource and passes it to openUrl. openUrl builds an ACTION_VIEW
 * intent and starts it from the given activity. The methods are JvmStatic so Java callers can
 * reach them without going through the object instance.
 */
package com.seltatix.apps.stock.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.olo.bubbas33.R
import logging.Logger

object WebLinks {
    @JvmStatic
    fun openUrl(activity: Activity, url: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW).setData(Uri.parse(url))
            activity.startActivity(intent)
        } catch (e: Exception) {
            Logger.e(e)
        }
    }

    @JvmStatic
    fun openAccessibilityPage(activity: Activity) {
        openUrl(activity, activity.getString(R.string.urlAccessibility))
    }

    @JvmStatic
    fun openCompanyPage(activity: Activity) {
        openUrl(activity, activity.getString(R.string.urlCompanyPage))
    }

    @JvmStatic
    fun openContactUsPage(callingActivity: Activity) {
        openUrl(callingActivity, callingActivity.getString(R.string.urlContactUs))
    }

    @JvmStatic
    fun openExperiencePage(callingActivity: Activity) {
        openUrl(callingActivity, callingActivity.getString(R.string.urlExperience))
    }

    @JvmStatic
    fun openGiftCardsPage(activity: Activity) {
        openUrl(activity, activity.getString(R.string.urlGiftCards))
    }

    @JvmStatic
    fun openNutritionInformationPage(activity: Activity) {
        openUrl(activity, activity.getString(R.string.urlNutritionInformation))
    }

    @JvmStatic
    fun openPrivacyPolicyPage(callingActivity: Activity) {
        openUrl(callingActivity, callingActivity.getString(R.string.urlPrivacyPolicy))
    }

    @JvmStatic
    fun openTermsConditionsPage(callingActivity: Activity) {
        openUrl(callingActivity, callingActivity.getString(R.string.urlTermsConditions))
    }
}
