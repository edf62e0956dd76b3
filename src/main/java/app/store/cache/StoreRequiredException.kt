/*
 * Thrown by StoreRepository when a caller tries to unfavorite a store.
 */
package app.store.cache

class StoreRequiredException : Throwable(message = "At least one single store is required")
