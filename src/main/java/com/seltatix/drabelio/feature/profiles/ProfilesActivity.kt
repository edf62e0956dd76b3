/*
 * Sets a layout, runs the initViews hook, then puts createFragment's fragment into
 * ProfileIds.primaryId; subclasses override both hooks.
 */
package com.seltatix.drabelio.feature.profiles

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.seltatix.drabelio.android.common.ToolbarActivity

open class ProfilesActivity : ToolbarActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(ProfileLayouts.itemLayout)

        initViews()

        // This runs on every onCreate, including recreation, so any restored fragment is replaced.
        val fm = supportFragmentManager.beginTransaction()
        fm.replace(ProfileIds.primaryId, createFragment())
        fm.commit()
    }

    open fun initViews() {

    }

    open fun createFragment() : Fragment = ProfilesFragment()
}
