package app.service.api;

/**
 * A service whose resources can be released.
 */
public interface Service {

    /**
     * Releases this service's resources.
     */
    void release();
}
