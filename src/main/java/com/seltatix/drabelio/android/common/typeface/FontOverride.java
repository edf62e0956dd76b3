package com.seltatix.drabelio.android.common.typeface;

import android.content.Context;
import android.graphics.Typeface;

import java.lang.reflect.Field;

public class FontOverride {
    /**
     * Replaces a static Typeface field by reflection; the null target works only for static
     * fields. Failures go to Timber.e and are not rethrown.
     */
    protected static void setStaticTypefaceField(String name, Typeface typeface) {
        try {
            Field field = Typeface.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, typeface);
        } catch (Exception e) {
            timber.log.Timber.e(e);
        }
    }

    public static void overrideDefaultFont(Context context, String fieldName, String assetFontName) {
        Typeface typeface = TypefaceCache.getInstance().loadTypeface(context, assetFontName);
        setStaticTypefaceField(fieldName, typeface);
    }
}
