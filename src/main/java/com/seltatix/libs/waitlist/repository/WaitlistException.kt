/*
 * Exception that carries a message, which may be null, and an optional cause.
 */
package com.seltatix.libs.waitlist.repository

public class WaitlistException(message: String?, cause: Throwable? = null) : Exception(message, cause)
