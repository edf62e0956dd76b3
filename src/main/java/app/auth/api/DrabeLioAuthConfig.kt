/*
 * Holds the base URL and key that AuthServiceFactory uses to build authenticated clients.
 */
package app.auth.api

data class DrabeLioAuthConfig(
    val baseUrl: String,
    val oloKey: String
)
