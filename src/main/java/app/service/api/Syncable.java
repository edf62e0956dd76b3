/*
 * Marker interface extending Service that adds no methods of its own.
 */
package app.service.api;

public interface Syncable extends Service {
}
