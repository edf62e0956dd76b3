package com.seltatix.drabelio.feature.profiles.base

import android.content.Context
import com.seltatix.drabelio.feature.profiles.ProfileItem

abstract class BaseProfileFragment : ProfileItem {

    private var context: Context? = null

    override fun attachContext(context: Context) {
        this.context = context
    }

    /**
     * Throws IllegalStateException until attachContext has been called, so it never returns null.
     */
    fun getContext(): Context = context ?: throw IllegalStateException("context not initialized")
}
