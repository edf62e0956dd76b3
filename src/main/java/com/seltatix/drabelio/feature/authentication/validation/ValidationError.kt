/*
 * Marker interface with no members; ValidationResult maps components to these errors.
 */
package com.seltatix.drabelio.feature.authentication.validation

interface ValidationError
