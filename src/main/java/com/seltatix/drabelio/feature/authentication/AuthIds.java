/*
 * Fixed integer resource identifiers for the sign-in layout and the sign-up activity.
 */
package com.seltatix.drabelio.feature.authentication;

public final class AuthIds {
    public static final int layoutSignIn = 2131558452;
    public static final int activitySignUp = 2131558453;
}
