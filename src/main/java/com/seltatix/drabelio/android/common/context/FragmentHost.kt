package com.seltatix.drabelio.android.common.context

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner

/**
 * fragment and lifecycleOwner are lateinit, so reading either before assignment throws
 * UninitializedPropertyAccessException.
 */
class FragmentHost : ScreenHost {
    lateinit var fragment: Fragment
        private set
    private lateinit var lifecycleOwner: LifecycleOwner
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
