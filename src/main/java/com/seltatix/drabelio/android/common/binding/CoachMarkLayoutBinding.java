/*
 * Abstract data-binding holder for the coach mark layout. It exposes six child views as public
 * final fields, so callers reach them without looking them up. A subclass resolves the views and
 * passes them to the constructor. The constructor hands the binding component, root view and local
 * field count to ViewDataBinding and stores the views.
 */
package com.seltatix.drabelio.android.common.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.seltatix.drabelio.android.common.views.DrabeLioButton;
import com.seltatix.drabelio.android.common.views.DrabeLioTextView;

public abstract class CoachMarkLayoutBinding extends ViewDataBinding {
    public final AppCompatImageView arrowImage;

    public final DrabeLioButton closeButton;

    public final DrabeLioTextView messageText;

    public final DrabeLioButton nextButton;

    public final DrabeLioButton skipButton;

    public final DrabeLioTextView titleText;

    /**
     * Each view argument is stored as given, with no null check, and the fields never change
     * afterwards.
     */
    protected CoachMarkLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     AppCompatImageView arrowImage, DrabeLioButton closeButton, DrabeLioTextView messageText,
                                     DrabeLioButton nextButton, DrabeLioButton skipButton, DrabeLioTextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.arrowImage = arrowImage;
        this.closeButton = closeButton;
        this.messageText = messageText;
        this.nextButton = nextButton;
        this.skipButton = skipButton;
        this.titleText = titleText;
    }
}
