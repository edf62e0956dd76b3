/*
 * Base activity that, after each setContentView, optionally applies fullscreen layout flags and
 * then installs a Toolbar found in the layout as the support action bar. The action bar's own
 * title is turned off, and titles go to a custom text view inside the title container. Subclasses
 * choose the setup through isFullscreenEnabled and isCloseNavigationEnabled. Both are read during
 * setContentView, so their answers must be ready before it is called.
 */
package com.seltatix.apps.stock.base

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.olo.bubbas33.R
import com.seltatix.apps.stock.ViewIds
import com.seltatix.drabelio.android.common.views.DrabeLioTextView

open class BaseToolbarActivity : AppCompatActivity() {

    open fun isFullscreenEnabled(): Boolean = false
    open fun isCloseNavigationEnabled(): Boolean = true


    /**
     * Both overloads do their steps after super, because the toolbar and title views are looked up
     * in the layout that was just inflated.
     */
    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        applyFullscreenLayout()
        setupToolbar()
    }

    override fun setContentView(view: View?) {
        super.setContentView(view)
        applyFullscreenLayout()
        setupToolbar()
    }

    override fun setTitle(title: CharSequence?) {
        super.setTitle(title);

        // The inner lookup is scoped to the container. The text is shown here because setupToolbar
        // hides the action bar's own title.
        findViewById<LinearLayout>(ViewIds.titleContainer).run {
            findViewById<DrabeLioTextView>(ViewIds.title).run {
                text = title
            }
        }
    }

    override fun setTitle(titleId: Int) {
        super.setTitle(titleId)

        findViewById<LinearLayout>(ViewIds.titleContainer).run {
            findViewById<DrabeLioTextView>(ViewIds.title).run {
                setText(titleId)
            }
        }
    }

    private fun applyFullscreenLayout() {
        if (isFullscreenEnabled()) {
            // Plain assignment, so these flags replace any earlier systemUiVisibility value
            // instead of adding to it.
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
    }

    protected fun setupToolbar() {
        // Does nothing when the layout has no toolbar. setSupportActionBar must come before the
        // other steps, since they act on supportActionBar.
        if (findViewById<Toolbar?>(ViewIds.toolbar) != null) {
            setSupportActionBar(findViewById(ViewIds.toolbar))
            supportActionBar!!.setDisplayShowTitleEnabled(false)
            setActionBarEnabled(true)
            setupNavigation()
            setOverlayVisibility(View.VISIBLE)
            setTitleVisible(false)
        }
    }

    private fun setActionBarEnabled(enabled: Boolean) {
        supportActionBar?.apply {
            setDisplayShowHomeEnabled(enabled)
            setDisplayHomeAsUpEnabled(enabled)
        }
    }

    private fun setupNavigation() {
        if (isCloseNavigationEnabled()) {
            showCloseNavigation()
        }
    }

    private fun setOverlayVisibility(visibility: Int) {
        findViewById<View>(ViewIds.overlay)?.visibility = visibility
    }

    open fun getNavigationDescription(): String =
        findViewById<Toolbar?>(ViewIds.toolbar)?.navigationContentDescription?.toString() ?: ""

    /**
     * True shows the alternate title and hides the container, and false does the reverse; 0 is the
     * value of View.VISIBLE.
     */
    fun setTitleVisible(isVisible: Boolean) {
        findViewById<View>(ViewIds.alternateTitle)?.visibility = if (isVisible) View.VISIBLE else View.GONE
        findViewById<LinearLayout>(ViewIds.titleContainer)?.visibility =
            if (isVisible) View.GONE else 0
    }

    fun showCloseNavigation() {
        setNavigationIconRes(R.drawable.ic_common_close)
        // Because getNavigationDescription is open, subclasses can supply the text; by default the
        // current description is written back.
        setNavigationDescription(getNavigationDescription())
        // Needs a toolbar in the layout, because this lookup has no null check.
        findViewById<Toolbar>(ViewIds.toolbar).setNavigationOnClickListener { onBackPressed() }
    }

    fun setNavigationDescription(description: String) {
        findViewById<Toolbar?>(ViewIds.toolbar)?.setNavigationContentDescription(description)
    }

    fun setNavigationIconRes(toolbarIcon: Int) {
        findViewById<Toolbar?>(ViewIds.toolbar)?.setNavigationIcon(toolbarIcon)
    }
}
