/*
 * Carries the app-wide maximum phone number length as a single value.
 */
package app.config

data class AppConfig(
    val maxPhoneLength: Int
)
