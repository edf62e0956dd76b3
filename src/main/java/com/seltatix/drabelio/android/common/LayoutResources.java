package com.seltatix.drabelio.android.common;

/**
 * Layout resource ids. coachMarkLayout is the only one DataBinderMapperImpl registers.
 */
public final class LayoutResources {

    public static final int datePicker = 2131558471;

    public static final int loadingDialog = 2131558472;

    public static final int sectionHeader = 2131558473;

    public static final int coachMarkLayout = 2131558476;
}
