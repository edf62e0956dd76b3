package com.seltatix.drabelio.android.common;

/**
 * Each attrs array holds one attribute id, so 0 is its only valid index.
 */
public final class StyleableResources {

    public static final int zeroOne = 0;

    public static final int zeroTwo = 0;

    public static final int zeroThree = 0;

    public static final int[] attrsOne = new int[] {2130968631};

    public static final int[] attrsTwo = new int[] {2130968984};

    public static final int[] attrsThree = new int[] {2130969560};
}
