/*
 * Each constant mirrors the R.id field of the same name, so these views can be found with
 * findViewById through this one class.
 */
package com.seltatix.drabelio.android.common;

import com.olo.bubbas33.R;

/**
 * View ids of the common layouts (toolbar, loading dialog, coach mark).
 */
public final class ViewIds {
    /**
     * An entry compiles only while a layout or resource file in this module still declares that
     * id.
     */
    public static final int arrowImage = R.id.arrowImage;
    public static final int closeButton = R.id.closeButton;
    public static final int contentView = R.id.contentView;
    public static final int firstAnimationView = R.id.firstAnimationView;
    public static final int messageText = R.id.messageText;
    public static final int nextButton = R.id.nextButton;
    public static final int progressView = R.id.progressView;
    public static final int secondAnimationView = R.id.secondAnimationView;
    public static final int skipButton = R.id.skipButton;
    public static final int subtitleIcon = R.id.subtitleIcon;
    public static final int subtitleText = R.id.subtitleText;
    public static final int titleContainer = R.id.titleContainer;
    public static final int titleText = R.id.titleText;
    public static final int toolbar = R.id.toolbar;
}
