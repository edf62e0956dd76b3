/*
 * Holds two integer attribute resource ids as compile-time constants.
 */
package app.resources.ids;

/**
 * Attribute resource ids.
 */
public final class AttrIds {
    public static final int attrMain = 2130969068;
    public static final int attrSecond = 2130969557;
}
