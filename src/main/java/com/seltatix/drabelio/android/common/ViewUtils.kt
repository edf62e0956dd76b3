/*
 * View and window helpers for keyboard pan mode, display size, dp-to-pixel conversion and fade
 * animations. fadeToggle hands off to fadeIn or fadeOut, which share R.id.animationTag to mark a
 * running fade. Each new fade cancels the view's current animator, and a cancelled listener skips
 * its end work, so only the latest fade sets visibility, clears the tag and runs its callback.
 */
package com.seltatix.drabelio.android.common

import android.animation.Animator
import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import logging.Logger as AppLog
import com.seltatix.drabelio.android.common.utils.ActivityUtils
import com.olo.bubbas33.R

/**
 * Sets pan mode for the soft keyboard, then calls ActivityUtils.updateWindow; a null window does
 * nothing and any Throwable is only logged.
 */
fun adjustForKeyboard(activity: Activity) {
    try {
        activity.window?.run {
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
            ActivityUtils.updateWindow(activity)
        }
    } catch (e: Throwable) {
        AppLog.e(e)
    }
}

val Activity.displaySize: Point
    get() {
        val display = this.windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        return size
    }

/**
 * Returns 0 for a null context; otherwise truncates toward zero, e.g. 10dp at density 1.5 gives
 * 15, and 1dp at 0.75 gives 0.
 */
fun Context?.dpToPx(dp: Float): Int {
    return if (this != null) {
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics).toInt()
    } else {
        0
    }
}

@JvmOverloads
fun View.fadeToggle(show: Boolean, animated: Boolean = false, endAction: () -> Unit = {}) {
    if (show) {
        fadeIn(animated, endAction)
    } else if (!show) {
        fadeOut(animated, endAction)
    }
}

// Tags marking a view whose fade-in or fade-out animation is still running
private val showTag = Any()
private val hideTag = Any()

@JvmOverloads
fun View.fadeOut(animated: Boolean, action: () -> Unit) {
    if (!animated) {
        animate().cancel()
        visibility = View.GONE
        action()
    } else if (visibility != View.GONE || getTag(R.id.animationTag) != null) {
        setTag(R.id.animationTag, hideTag)
        // Cancelling sends onAnimationCancel to the previous listener, so its end action is
        // skipped.
        animate().cancel()
        animate().alpha(0f).setListener(object : CancelAwareAnimatorListener() {
            override fun onAnimationEnd(animation: Animator) {
                if (cancelled) {
                    return
                }
                super.onAnimationEnd(animation)
                visibility = View.GONE
                setTag(R.id.animationTag, null)
                action()
            }
        }).start()
    }
}

@JvmOverloads
fun View.fadeIn(animated: Boolean, endAction: () -> Unit) {
    if (!animated) {
        animate().cancel()
        visibility = View.VISIBLE
        endAction()
    } else if (visibility != View.VISIBLE || alpha != 1f || getTag(R.id.animationTag) != null) {
        setTag(R.id.animationTag, showTag)
        animate().cancel()
        animate().alpha(1f).setListener(object : CancelAwareAnimatorListener() {
            override fun onAnimationEnd(animation: Animator) {
                if (cancelled) {
                    return
                }
                super.onAnimationEnd(animation)
                visibility = View.VISIBLE
                setTag(R.id.animationTag, null)
                endAction()
            }

            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                // A hidden view starts from alpha 0 before it is made visible, so it fades in
                // rather than popping up.
                if (this@fadeIn.visibility != View.VISIBLE) {
                    alpha = 0f
                    this@fadeIn.visibility = View.VISIBLE
                }
            }
        }).start()
    }
}
