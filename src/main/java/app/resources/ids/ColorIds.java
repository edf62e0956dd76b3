package app.resources.ids;

/**
 * Color resource ids.
 */
public final class ColorIds {
    /**
     * Plain int constant; it resolves only while it matches the app's generated color id.
     */
    public static final int colorTitle = 2131100276;
}
