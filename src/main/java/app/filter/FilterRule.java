/*
 * Abstract predicate testing whether a value at an index matches.
 */
package app.filter;

public abstract class FilterRule {
    public abstract boolean matches(int index, String value);
}
