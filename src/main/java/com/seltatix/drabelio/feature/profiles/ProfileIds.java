/*
 * Holds two fixed integer id constants, primaryId and secondaryId.
 */
package com.seltatix.drabelio.feature.profiles;

public final class ProfileIds {

    public static final int primaryId = 2131362712;

    public static final int secondaryId = 2131362716;
}
