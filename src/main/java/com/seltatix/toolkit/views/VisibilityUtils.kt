/*
 * Maps any value to GONE when it is null, otherwise to VISIBLE.
 */
package com.seltatix.toolkit.views

import android.view.View

fun Any?.toVisibility(): Int = nullToGoneVisibility()

private fun Any?.nullToGoneVisibility() = if (this == null) View.GONE else View.VISIBLE
