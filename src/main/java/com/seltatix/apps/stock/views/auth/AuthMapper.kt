/*
 * Converts the auth data returned by Google, Facebook or Apple into a ComponentHolder for the
 * sign-up flow. Each builder starts its list with an OAuth sign-in property carrying the provider
 * and its token, then appends only the profile fields the provider actually returned, so absent
 * fields are left out rather than stored as nulls. The public extension functions are the only
 * entry points and just forward to the private builders.
 */
package com.seltatix.apps.stock.views.auth

import app.auth.session.OauthProvider
import app.auth.session.OauthSignInInfo
import app.auth.session.OauthSignInUserProperty
import com.seltatix.drabelio.android.social.apple.AppleAuthData
import com.seltatix.drabelio.android.social.facebook.FacebookAuthData
import com.seltatix.drabelio.android.social.google.GoogleAuthData
import com.seltatix.drabelio.core.api.ComponentHolder
import com.seltatix.drabelio.core.api.Component as UserProperty
import com.seltatix.drabelio.core.api.values.DateUserProperty
import com.seltatix.drabelio.core.api.values.EmailUserProperty
import com.seltatix.drabelio.core.api.values.EnumUserProperty
import com.seltatix.drabelio.core.api.values.FirstNameUserProperty
import com.seltatix.drabelio.core.api.values.LastNameUserProperty
import com.seltatix.drabelio.core.api.values.UserPropertiesArray

private fun facebookToUserProperties(authData: FacebookAuthData): ComponentHolder {
    // The token property is always first and always present, even when no profile field is
    // available.
    val components: MutableList<UserProperty> = mutableListOf(
        OauthSignInUserProperty(
            OauthSignInInfo(
                provider = OauthProvider.Facebook,
                userToken = authData.token,
            ),
        ),
    )

    authData.email?.let { components.add(EmailUserProperty(it)) }
    authData.firstName?.let { components.add(FirstNameUserProperty(it)) }
    authData.lastName?.let { components.add(LastNameUserProperty(it)) }
    // Birthday and gender are read only from Facebook data; the Google and Apple builders never
    // add a date or enum property.
    authData.birthday?.let { components.add(DateUserProperty(it)) }
    authData.gender?.let { components.add(EnumUserProperty(it)) }

    return UserPropertiesArray(components)
}

private fun googleToUserProperties(authData: GoogleAuthData): ComponentHolder {
    val components: MutableList<UserProperty> = mutableListOf(
        OauthSignInUserProperty(
            OauthSignInInfo(
                provider = OauthProvider.Google,
                userToken = authData.accessToken,
            ),
        ),
    )
    authData.email?.let { components.add(EmailUserProperty(it)) }
    // Google's given and family names fill the first-name and last-name properties.
    authData.givenName?.let { components.add(FirstNameUserProperty(it)) }
    authData.familyName?.let { components.add(LastNameUserProperty(it)) }

    return UserPropertiesArray(components)
}

/**
 * Apple supplies the email and names on a first sign-in only; later ones carry the token alone.
 */
private fun appleToUserProperties(authData: AppleAuthData): ComponentHolder {
    // For Apple the identityToken field, not an access token, is what goes in as the user token.
    val components: MutableList<UserProperty> = mutableListOf(
        OauthSignInUserProperty(
            OauthSignInInfo(
                provider = OauthProvider.Apple,
                userToken = authData.identityToken,
            ),
        ),
    )
    authData.email?.let { components.add(EmailUserProperty(it)) }
    authData.givenName?.let { components.add(FirstNameUserProperty(it)) }
    authData.familyName?.let { components.add(LastNameUserProperty(it)) }

    return UserPropertiesArray(components)
}

fun GoogleAuthData.fromGoogleAuth(): ComponentHolder {
    return googleToUserProperties(this)
}

fun FacebookAuthData.fromFacebookAuth(): ComponentHolder {
    return facebookToUserProperties(this)
}

fun AppleAuthData.fromAppleAuth(): ComponentHolder {
    return appleToUserProperties(this)
}
