package com.seltatix.drabelio.feature.authentication.validation

import com.seltatix.drabelio.core.api.Component
import kotlin.reflect.KClass

/**
 * Errors are keyed by component class, so each component holds at most one error. In merge, a key
 * present in both keeps the argument's error, because map plus favours the right side.
 */
class ValidationResult<T : Component> private constructor(
    private val valid: Boolean,
    val errors: Map<KClass<T>, ValidationError>

) {
    /**
     * Validation result factories
     */
    companion object Factory {

        /**
         * Validity follows from emptiness: an empty map gives a valid result.
         */
        @JvmStatic
        fun <T : Component> ofErrors(errors: Map<KClass<T>, ValidationError>) = ValidationResult<T>(errors.isEmpty(), errors)

        /**
         * Always invalid, holding exactly one entry.
         */
        @JvmStatic
        fun <T : Component> ofError(
            error: KClass<T>,
            description: ValidationError
        ) = ValidationResult<T>(false, mapOf(error to description))

        /**
         * Valid with no errors; merging it into another result leaves that result unchanged.
         */
        @JvmStatic
        fun <T : Component> valid() = ValidationResult<T>(true, emptyMap())

    }

    /**
     * Is valid boolean
     *
     * @return true if result is valid otherwise false
     */
    fun isValid() = valid

    /**
     * Merge current Result with another provided Result
     *
     * @param validationResult the supplied result
     * @return current merged with supplied result
     */
    fun merge(validationResult: ValidationResult<T>) =
        ValidationResult<T>(
            this.valid && validationResult.valid,
            this.errors + validationResult.errors
        )
}
