/*
 * The social providers SocialAuthDelegate.signIn can start, one branch each.
 */
package com.seltatix.apps.stock.views.auth

enum class AuthProvider {
    Google,
    Facebook,
    Apple
}
