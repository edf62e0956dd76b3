/*
 * Sealed marker for API failures; implementers must share this package and module, so when checks
 * over it can be exhaustive.
 */
package com.seltatix.drabelio.core.api.r

sealed interface ApiFailure
