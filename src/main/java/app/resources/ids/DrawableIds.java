package app.resources.ids;

/**
 * Drawable resource ids.
 */
public final class DrawableIds {
    /**
     * Plain int constant; it resolves only while it matches the app's generated drawable id.
     */
    public static final int drawablePrimary = 2131230920;
}
