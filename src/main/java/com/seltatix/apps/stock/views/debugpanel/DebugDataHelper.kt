/*
 * Supports the debug panel by building an ACTION_SEND intent that attaches the shared file and by
 * wiping local data: cache files, every Realm object and one named SharedPreferences file. The
 * presenter creates an instance and calls each method on its own. The only state held is the
 * preference file name.
 */
package com.seltatix.apps.stock.views.debugpanel

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import app.drabelio.manager.SessionManager
import app.realm.migration.AppContextHolder
import com.olo.bubbas33.R
import io.realm.Realm
import java.io.File

class DebugDataHelper() {

    /**
     * Name of the SharedPreferences file that clearSharedPreferences empties.
     */
    private val prefsName = "UserDefaults"

    // Deletes a directory including all files within the directory
    private fun deleteRecursively(file: File) {
        // Children are deleted first because File.delete only removes empty directories.
        if (file.isDirectory) {
            for (child: File in file.listFiles()) {
                deleteRecursively(child)
            }
        }
        file.delete()
    }

    fun createShareIntent(context: Context): Intent {
        // This file is attached to the intent as EXTRA_STREAM below.
        val appContext = AppContextHolder().getShareFile()

        val sendEmailToIntent = Intent(Intent.ACTION_SEND)
        sendEmailToIntent.type = "text/plain"

        val sessionManager = SessionManager.getInstance()
        val user = sessionManager.user

        // The recipient is the logged-in user's address when a user is present.
        if (user != null) {
            sendEmailToIntent.putExtra(Intent.EXTRA_EMAIL,
                arrayOf(user.emailAddress))
        } else {
            sendEmailToIntent.putExtra(Intent.EXTRA_EMAIL, "")
        }
        sendEmailToIntent.putExtra(Intent.EXTRA_SUBJECT,
            context.resources.getString(R.string.email_subject))
        sendEmailToIntent.putExtra(Intent.EXTRA_TEXT, "")

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val value = String.format(
                context.resources.getString(R.string.file_provider),
                "com.olo.bubbas33")
            val uri = FileProvider.getUriForFile(
                context,
                value, appContext)

            // A FileProvider shares a subset of our app files with other apps.
            sendEmailToIntent.putExtra(Intent.EXTRA_STREAM, uri)
        } else {
            sendEmailToIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(appContext))
        }
        return sendEmailToIntent
    }

    /**
     * Deletes everything in folder cacheDir/, including all files within
     */
    fun clearCacheDir(context: Context) {
        val fileArray = context.cacheDir.listFiles()
        for (fileToDelete in fileArray) {
            deleteRecursively(fileToDelete)
        }
    }

    /**
     * Deletes all data in Realm db
     */
    fun clearRealm() {
        // use closes the Realm instance after the commit, and deleteAll runs inside a write
        // transaction as Realm requires.
        Realm.getDefaultInstance().use { realm ->
            realm.beginTransaction()
            realm.deleteAll()
            realm.commitTransaction()
        }
    }

    fun clearSharedPreferences() {
        // apply writes to disk asynchronously, so the file may still hold the old values on disk
        // just after this returns.
        AppContextHolder.context
            .getSharedPreferences(prefsName, Context.MODE_PRIVATE)
            .edit()
            .clear()
            .apply()
    }
}
