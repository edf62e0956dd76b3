/*
 * Lets a result typed to one Component subclass be merged into a Component-typed result, using an
 * unchecked cast before calling merge.
 */
package com.seltatix.apps.stock.views.profile.user

import com.seltatix.drabelio.core.api.Component
import com.seltatix.drabelio.feature.authentication.validation.ValidationResult

@Suppress("UNCHECKED_CAST")
fun <T : Component> ValidationResult<Component>.mergeWith(validationResult: ValidationResult<T>): ValidationResult<Component> {
    return merge(validationResult as ValidationResult<Component>)
}
