/*
 * Screen showing debug details, namely requested permissions, build identifiers and the Firebase
 * instance token, with buttons to clear local data, check external storage, open shared
 * preferences and share a file. Views are wired once in onCreate. The presenter is attached and
 * refreshed in onStart and detached in onStop, so presenter callbacks reach the activity only
 * while it is started. The presenter does the data work and reports back through the
 * DebugPanelView methods.
 */
package com.seltatix.apps.stock.views.debugpanel

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.AppCompatCheckBox
import com.google.android.gms.tasks.Task
import com.google.firebase.iid.InstanceIdResult
import com.olo.bubbas33.R
import com.seltatix.apps.stock.ViewIds
import com.seltatix.apps.stock.views.debugpanel.sharedprefs.SharedPrefsActivity
import com.seltatix.drabelio.android.common.ToolbarActivity
import com.seltatix.drabelio.android.common.views.DrabeLioButton
import com.seltatix.drabelio.android.common.views.DrabeLioTextView

/**
 * Displays the various panels where information is presented to QAs and developers debugging the app.
 * This also allows data to be cleared or exported.
 */
class DebugPanelActivity : ToolbarActivity(), DebugPanelView {

    /**
     * Created with the activity and reused across start and stop cycles.
     */
    private val presenter = DebugPanelPresenter()

    private fun initViews() {
        setToolbarTitle(getString(R.string.debug_panel))

        val permissionsTextView = findViewById<DrabeLioTextView>(ViewIds.permissionsTextView)
        permissionsTextView.text = presenter.getRequestedPermissions(packageManager, this)

        val clearDataButton = findViewById<DrabeLioButton>(ViewIds.clearDataButton)
        // Relies on refreshDebugInfo, called from onStart, having created the presenter's data
        // helper.
        clearDataButton.setOnClickListener { presenter.clearAllData(this) }

        val checkExternalStorageButton = findViewById<DrabeLioButton>(ViewIds.checkExternalStorageButton)
        checkExternalStorageButton.setOnClickListener { presenter.checkExternalStorage() }
    }

    override fun showGitInfo() {
        val gitBranchText = findViewById<DrabeLioTextView>(ViewIds.gitBranchText)
        gitBranchText.text = ""
        val gitCommitText = findViewById<DrabeLioTextView>(ViewIds.gitCommitText)
        // Both build fields are set to fixed literals rather than read at runtime.
        gitCommitText.text = "fffa1c3"

    }

    override fun displaySharedPrefs(v: View) {
        val prefsActivity = Intent(this, SharedPrefsActivity::class.java)
        startActivity(prefsActivity)
    }

    override fun exportFileEmail(v: View) {
        startActivity(Intent.createChooser(presenter.getShareIntent(this),""))
    }

    override fun showFirebaseToken(token: Task<InstanceIdResult>) {
        // The listener runs once the instance-id task succeeds; nothing is shown if it fails.
        token.addOnSuccessListener {
            val firebaseTextView = findViewById<DrabeLioTextView>(ViewIds.firebaseTextView)
            firebaseTextView.text = token.result!!.a()
        }
    }

    @SuppressLint("StringFormatInvalid")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_debug_panel)
        initViews()
    }

    override fun onStart() {
        super.onStart()
        // The view must be attached before refreshing, because refreshDebugInfo returns early when
        // no view is attached.
        presenter.setView(this)
        presenter.refreshDebugInfo()
    }

    override fun onStop() {
        super.onStop()
        presenter.detachView()
    }

    /**
     * refreshDebugInfo resets this to unchecked on every start.
     */
    override fun setChecked(checked: Boolean) {
        val debugCheckBox = findViewById<AppCompatCheckBox>(ViewIds.debugCheckBox)
        debugCheckBox.isChecked = checked
    }

    override fun showToast(message: Int, duration: Int) {
        Toast.makeText(this, this.resources.getString(message), duration).show()
    }
}
