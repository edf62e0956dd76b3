package app.order;

/**
 * Data Source describes if the app should use a cached
 * version of the data, or get updated data.
 */
public enum DataSource {
    /**
     * Callers pass one of these to choose between a held copy and a fresh fetch.
     */
    CachedData,
    OriginalData,
}
