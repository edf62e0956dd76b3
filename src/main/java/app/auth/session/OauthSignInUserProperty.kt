/*
 * A user property carrying OauthSignInInfo for sign-in through a provider.
 */
package app.auth.session

import com.seltatix.drabelio.core.api.values.BaseUserProperty

internal class OauthSignInUserProperty(authInfo: OauthSignInInfo) : BaseUserProperty<OauthSignInInfo>(authInfo)
