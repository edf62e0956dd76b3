/*
 * Screen a sign-in started from, with the string reported to analytics.
 */
package com.seltatix.apps.stock.views.auth

import java.io.Serializable

enum class AuthSource(val value: String) : Serializable {
    ON_BOARDING("on_boarding"),
    DASHBOARD("dashboard"),
    CHECKOUT("checkout"),
    UNKNOWN("unknown")
}
