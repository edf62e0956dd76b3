/*
 * Callbacks the debug panel presenter uses to update the screen; showToast takes a string resource
 * id and a Toast duration.
 */
package com.seltatix.apps.stock.views.debugpanel

import android.view.View
import com.google.android.gms.tasks.Task
import com.google.firebase.iid.InstanceIdResult

interface DebugPanelView {

    fun showGitInfo()

    fun displaySharedPrefs(v: View)

    fun exportFileEmail(v: View)

    fun showFirebaseToken(token: Task<InstanceIdResult>)

    fun setChecked(checked: Boolean)

    fun showToast(message: Int, duration: Int)
}
