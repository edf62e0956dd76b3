/*
 * Base animator listener that records whether the current run was cancelled, so subclasses can
 * skip end-of-animation work in onAnimationEnd when cancelled is true.
 */
package com.seltatix.drabelio.android.common

import android.animation.Animator

abstract class CancelAwareAnimatorListener : Animator.AnimatorListener {
    var cancelled = false
        private set

    override fun onAnimationStart(animation: Animator) {
        cancelled = false
    }

    override fun onAnimationRepeat(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {

    }

    override fun onAnimationCancel(animation: Animator) {
        cancelled = true
    }
}
