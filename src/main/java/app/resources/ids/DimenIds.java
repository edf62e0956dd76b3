/*
 * Holds three integer dimension resource ids as compile-time constants.
 */
package app.resources.ids;

/**
 * Dimension resource ids.
 */
public final class DimenIds {
    public static final int dimenSmall = 2131165266;
    public static final int dimenMedium = 2131165848;
    public static final int dimenLarge = 2131165858;
}
