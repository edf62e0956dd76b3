/*
 * Turns a Throwable into a message string read from the ErrorStrings resources. Network failures
 * get a fixed network message, and other errors get their own message.
 */
package com.seltatix.drabelio.android.common.utils

import android.content.Context
import com.seltatix.drabelio.android.common.ErrorStrings
import java.io.IOException
import java.net.UnknownHostException

object ErrorMessages {

    @JvmStatic
    fun getErrorMessage(c: Context?, e: Throwable?): String {
        // With no Context no resource can be read, so an empty string is returned. A null
        // throwable, or one whose message is null, falls back to the generic text.
        return if (c == null) {
            ""
        } else when (e) {
            is UnknownHostException,
            is IOException -> {
                getNetworkSpecificErrorMessage(c)
            }
            else ->
                e?.message ?: getGenericErrorMessage(c)
        }
    }

    @JvmStatic
    private fun getGenericErrorMessage(context: Context): String {
        return context.getString(ErrorStrings.genericErrorMessage)
    }

    @JvmStatic
    private fun getNetworkSpecificErrorMessage(context: Context): String {
        return context.getString(ErrorStrings.networkErrorMessage)
    }
}
