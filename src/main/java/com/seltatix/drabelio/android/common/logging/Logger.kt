/*
 * Logging interface whose companion exposes defaultLogger, set from a no-op delegate that discards
 * every message.
 */
package com.seltatix.drabelio.android.common.logging

interface Logger {

    fun log(string: String)

    class NoOpLogger : Logger {
        override fun log(string: String) {
            // No-Op
        }
    }

    companion object {
        private var delegate: Logger = NoOpLogger()

        val defaultLogger = delegate
    }
}
