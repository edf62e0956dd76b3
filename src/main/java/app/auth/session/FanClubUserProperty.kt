/*
 * A Boolean user property for fan-club sign-up, which parseSignUpType reads.
 */
package app.auth.session

import com.seltatix.drabelio.core.api.values.BaseUserProperty

internal class FanClubUserProperty(enabled: Boolean) :
        BaseUserProperty<Boolean>(enabled)
