/*
 * A Throwable subclass carrying an optional message, empty by default, and an optional cause.
 */
package app.auth.session

class AuthException(
    message: String? = "",
    cause: Throwable? = null
) : Throwable(message, cause)
