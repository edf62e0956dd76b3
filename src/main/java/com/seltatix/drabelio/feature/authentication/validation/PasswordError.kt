/*
 * Singleton ValidationError for the password input; it carries no details.
 */
package com.seltatix.drabelio.feature.authentication.validation

object PasswordError : ValidationError
