/*
 * Holds two fixed integer layout constants, itemLayout and headerLayout.
 */
package com.seltatix.drabelio.feature.profiles;

public final class ProfileLayouts {

    public static final int itemLayout = 2131558662;

    public static final int headerLayout = 2131558663;
}
