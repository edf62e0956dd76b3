/*
 * Runs the debug panel's logic. It gathers permission and token information for the view, checks
 * external storage, and hands data clearing and sharing to a DebugDataHelper.
 */
package com.seltatix.apps.stock.views.debugpanel

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Environment
import android.widget.Toast
import app.realm.migration.AppContextHolder
import com.google.firebase.iid.FirebaseInstanceId
import com.olo.bubbas33.R
import com.seltatix.apps.stock.base.adapter.ClearablePresenter

class DebugPanelPresenter: ClearablePresenter<DebugPanelView>() {

    /**
     * Assigned only in refreshDebugInfo, so getShareIntent and clearAllData need that call to have
     * completed with a view attached.
     */
    private lateinit var debugPanel: DebugDataHelper

    fun getShareIntent(context: Context): Intent {
        return debugPanel.createShareIntent(context)
    }

    fun checkExternalStorage() {
        // Only the MEDIA_MOUNTED state counts as available; read-only and all other states show
        // the error toast.
        if(Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
            AppContextHolder().getShareFile()
            view.showToast(R.string.phone_storage, Toast.LENGTH_LONG)

        }
        else {
            view.showToast(R.string.phone_storage_error, Toast.LENGTH_LONG)
        }
    }

    fun getRequestedPermissions(packageManager: PackageManager, context: Context):String {
        var myPermissions = ""
        val result = packageManager.getPackageInfo(
            context.packageName, PackageManager.GET_PERMISSIONS)
        val array = result.requestedPermissions
        // Each requested permission goes on its own line; e.g. two entries give "A\nB\n", with a
        // trailing newline.
        for (i in array.indices) {
            myPermissions += array[i] + "\n"
        }
        return myPermissions
    }

    fun refreshDebugInfo() {
        val viewInstance = view ?: return
        viewInstance.showGitInfo()
        val firebaseInstanceId = FirebaseInstanceId.getInstance()
        val token = firebaseInstanceId.instanceId
        viewInstance.showFirebaseToken(token)
        viewInstance.setChecked(false)
        debugPanel = DebugDataHelper()
    }

    fun clearAllData(context: Context) {
        // Preferences, cache and Realm are cleared in turn before the toast confirms completion.
        debugPanel.clearSharedPreferences()
        debugPanel.clearCacheDir(context)
        debugPanel.clearRealm()
        view.showToast(R.string.data_cleared, Toast.LENGTH_LONG)
    }
}
