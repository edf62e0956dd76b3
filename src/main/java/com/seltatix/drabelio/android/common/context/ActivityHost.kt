/*
 * Adapts an Activity to ScreenHost: the activity itself serves as the Context and launches
 * activities for result, while the lifecycle owner is whatever the caller passed in.
 */
package com.seltatix.drabelio.android.common.context

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.lifecycle.LifecycleOwner

class ActivityHost(val activity: Activity,
                   private val lifecycleOwner: LifecycleOwner) : ScreenHost {
    override fun startActivityForResult(intent: Intent, resultCode: Int) {
        activity.startActivityForResult(intent, resultCode)
    }

    override fun getContext(): Context {
        return activity
    }

    override fun getLifecycleOwner(): LifecycleOwner {
        return lifecycleOwner
    }
}
