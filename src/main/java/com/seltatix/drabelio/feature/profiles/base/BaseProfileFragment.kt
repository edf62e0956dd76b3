/*
 * Holds a Context passed in through attachContext and returns it from the context property, which
 * throws IllegalStateException if read before attachContext has run.
 */
package com.seltatix.drabelio.feature.profiles.base

import android.content.Context
import com.seltatix.drabelio.feature.profiles.ProfileItem

abstract class BaseProfileFragment : ProfileItem {

    private var attachedContext: Context? = null

    override fun attachContext(context: Context) {
        this.attachedContext = context
    }

    val context: Context get() = attachedContext ?: throw IllegalStateException("context not initialized")
}
