package com.seltatix.drabelio.core.api

/**
 * Sealed, so every implementation must live in this package and module.
 */
sealed interface Component
