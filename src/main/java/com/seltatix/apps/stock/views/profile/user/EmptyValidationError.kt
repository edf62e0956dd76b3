/*
 * Singleton ValidationError with no fields, usable as a plain marker error value.
 */
package com.seltatix.apps.stock.views.profile.user

import com.seltatix.drabelio.feature.authentication.validation.ValidationError

object EmptyValidationError : ValidationError
