package com.seltatix.drabelio.android.common.typeface;

import android.content.Context;
import android.graphics.Typeface;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class TypefaceCache {

    static TypefaceCache instance;
    /**
     * Values are weak references, so a typeface no longer used elsewhere can be collected. Its
     * stale entry then causes a reload from assets.
     */
    private HashMap<String, WeakReference<Typeface>> typefaceCache = new HashMap<>();

    /**
     * Private constructor for singleton pattern
     */
    private TypefaceCache() {
        super();
    }

    /**
     * This is where we check for existing instance of TypefaceCache and create one if none exists.
     * @return singleton instance
     */
    public static TypefaceCache getInstance() {
        if (instance == null) {
            instance = new TypefaceCache();
        }

        return instance;
    }

    /**
     * Loads a font typeface from the "fonts" assets folder. It first checks if the font is already loaded in cache stored as a WeakReference,
     * return the font if so. Otherwise load and cache and return font.
     * @return the loaded typeface
     */
    public Typeface loadTypeface(Context context, String tfName) {

        Typeface tf = null;

        // check cache first
        WeakReference<Typeface> tfRef = typefaceCache.get(tfName);
        if (tfRef != null) {
            tf = tfRef.get();
        }

        if (tf == null) {
            // not in cache - load font from assets
            tf = Typeface.createFromAsset(context.getAssets(), "fonts/" + tfName);

            typefaceCache.put(tfName, new WeakReference<>(tf));
        }

        return tf;

    }
}
