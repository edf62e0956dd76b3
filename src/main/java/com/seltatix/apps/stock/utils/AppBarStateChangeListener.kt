/*
 * Turns an AppBarLayout's vertical offset into three coarse states and calls a hook only when the
 * state changes. onOffsetChanged classifies each offset, fires onExpanded, onCollapsed or onIdle
 * on a transition, then stores the new state. Subclasses override the hooks, and isExpanded reads
 * the stored state.
 */
package com.seltatix.apps.stock.utils

import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

open class AppBarStateChangeListener : AppBarLayout.OnOffsetChangedListener {

    enum class ExpansionState {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    /**
     * Starts as EXPANDED, so a first offset of 0 fires no onExpanded call.
     */
    private var currentState = ExpansionState.EXPANDED

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        when {
            verticalOffset == 0 -> {
                if (currentState != ExpansionState.EXPANDED) {
                    onExpanded()
                }
                currentState = ExpansionState.EXPANDED
            }
            // The offset is negative while scrolled, so its magnitude is compared with the full
            // scroll range.
            abs(verticalOffset) >= appBarLayout.totalScrollRange -> {
                if (currentState != ExpansionState.COLLAPSED) {
                    onCollapsed()
                }
                currentState = ExpansionState.COLLAPSED
            }
            else -> {
                if (currentState != ExpansionState.IDLE) {
                    onIdle()
                }
                currentState = ExpansionState.IDLE
            }
        }
    }

    open fun onExpanded() {}

    open fun onCollapsed() {}

    open fun onIdle() {}

    fun isExpanded(): Boolean {
        return currentState == ExpansionState.EXPANDED
    }
}
