/*
 * Abstracts the screen a feature runs on, giving its Context, lifecycle owner and activity
 * launches that return a result.
 */
package com.seltatix.drabelio.android.common.context

import android.content.Context
import android.content.Intent
import androidx.lifecycle.LifecycleOwner

interface ScreenHost {
    fun getContext(): Context
    fun getLifecycleOwner(): LifecycleOwner
    fun startActivityForResult(intent: Intent, resultCode: Int)
}
