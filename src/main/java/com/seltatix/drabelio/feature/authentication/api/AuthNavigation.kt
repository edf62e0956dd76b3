/*
 * Screen transitions the host performs, each started from the given Context.
 */
package com.seltatix.drabelio.feature.authentication.api

import android.content.Context

interface AuthNavigation {
    fun openSignUp(context: Context)
    fun openHome(context: Context)
    fun openForgotPassword(context: Context)
}
