/*
 * Singleton ValidationError; being an object, it equals only itself.
 */
package com.seltatix.drabelio.feature.authentication.validation

object NetworkError : ValidationError
