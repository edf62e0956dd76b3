package com.seltatix.drabelio.core.api

/**
 * Implemented by the user property classes in core.api.values.
 */
interface Component
