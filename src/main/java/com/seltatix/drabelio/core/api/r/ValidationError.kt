/*
 * Another Throwable ApiFailure with no data; a when over ApiFailure can match it by type.
 */
package com.seltatix.drabelio.core.api.r

class ValidationError: Throwable(), ApiFailure
