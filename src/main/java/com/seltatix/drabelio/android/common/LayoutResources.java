package com.seltatix.drabelio.android.common;

/**
 * Layout resource ids. layoutFour is the only one DataBinderMapperImpl registers.
 */
public final class LayoutResources {

    public static final int layoutOne = 2131558471;

    public static final int layoutTwo = 2131558472;

    public static final int layoutThree = 2131558473;

    public static final int layoutFour = 2131558476;
}
