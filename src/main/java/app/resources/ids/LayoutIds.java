package app.resources.ids;

/**
 * Layout resource ids.
 */
public final class LayoutIds {
    /**
     * Plain int constant; it resolves only while it matches the app's generated layout id.
     */
    public static final int layoutDefault = 2131558721;
}
