/*
 * Singleton ValidationError that UserInputValidator returns for phone numbers starting with 0 or
 * 1.
 */
package com.seltatix.apps.stock.views.profile.user

import com.seltatix.drabelio.feature.authentication.validation.ValidationError

object GenericValidationError : ValidationError
