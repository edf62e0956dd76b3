package com.seltatix.drabelio.android.common.context

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner

/**
 * Hosts on a Fragment, which serves as the Context once attached and launches activities for
 * result.
 */
class FragmentHost(val fragment: Fragment,
                   private val lifecycleOwner: LifecycleOwner) : ScreenHost {
    /**
     * requireContext throws IllegalStateException while the fragment is not attached.
     */
    override fun getContext(): Context {
        return fragment.requireContext()
    }

    override fun getLifecycleOwner(): LifecycleOwner {
        return lifecycleOwner
    }

    override fun startActivityForResult(intent: Intent, resultCode: Int) {
        fragment.startActivityForResult(intent, resultCode)
    }
}
