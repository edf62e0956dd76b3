/*
 * Message-only throwable reported when sign-in yields no account or token.
 */
package com.seltatix.drabelio.android.social.google

class AuthException(message: String) : Throwable(message)
