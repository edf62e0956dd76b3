package com.seltatix.drabelio.common

/**
 * A [RuntimeException] that wraps another [Throwable] cause.
 */
class ChainedException @JvmOverloads constructor(
        message: String? = null,
        cause: Throwable? = null
): RuntimeException(message, cause) {
    constructor(cause: Throwable?): this(null, cause)
}
