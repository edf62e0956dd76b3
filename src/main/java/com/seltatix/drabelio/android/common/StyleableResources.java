package com.seltatix.drabelio.android.common;

import com.olo.bubbas33.R;

/**
 * Each attrs array holds one attribute id, so 0 is its only valid index.
 */
public final class StyleableResources {

    public static final int aspectRatioIndex = 0;

    public static final int typefaceAttributesName = 0;

    public static final int underlineAttributesEnabled = 0;

    public static final int[] aspectRatioAttrs = new int[] {R.attr.aspectRatio};

    public static final int[] typefaceAttributes = new int[] {R.attr.typeface};

    public static final int[] underlineAttributes = new int[] {R.attr.underline};
}
