/*
 * Shows a single web page on a toolbar screen, taking the page title and URL from the launching
 * intent's string extras. onCreate inflates the layout before calling setupWebView, because setup
 * looks up the WebView and progress bar in that layout and sets the toolbar title. Subclasses can
 * decide, request by request, whether navigation stays inside the WebView by overriding
 * shouldOverrideNavigation.
 */
package com.seltatix.apps.stock.views.webview

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import com.olo.bubbas33.R
import com.seltatix.apps.stock.ViewIds
import com.seltatix.drabelio.android.common.ToolbarActivity
import com.seltatix.drabelio.android.common.utils.AlertDialogs

open class WebViewActivity : ToolbarActivity() {
    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        setToolbarTitle(readTitleExtra())
        val webSettings = findViewById<WebView>(ViewIds.webView).settings
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        webSettings.javaScriptEnabled = true
        webSettings.loadWithOverviewMode = true
        webSettings.useWideViewPort = true
        webSettings.builtInZoomControls = true
        findViewById<WebView>(ViewIds.webView).setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY)
        findViewById<WebView>(ViewIds.webView).webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                // The loading indicator stays visible until the WebView reports that a page has
                // finished.
                findViewById<ProgressBar>(ViewIds.progressBar).visibility = View.GONE
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                // Only main-frame failures show a dialog; failed images or scripts inside a loaded
                // page are ignored.
                if (request.isForMainFrame) {
                    showErrorDialog("Unable to load " + readTitleExtra())
                }
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                return shouldOverrideNavigation(view, request)
            }

            override fun shouldOverrideKeyEvent(view: WebView, event: KeyEvent): Boolean {
                // Returning true tells the WebView not to handle any key event itself and leaves
                // it to the host.
                return true
            }
        }
        findViewById<WebView>(ViewIds.webView).loadUrl(readUrlExtra())
    }

    /**
     * The default of false lets the WebView load every link itself; returning true stops the
     * WebView from loading that request.
     */
    open fun shouldOverrideNavigation(view: WebView?, request: WebResourceRequest?): Boolean {
        return false
    }

    private fun showErrorDialog(message: String) {
        AlertDialogs.showAlert(this, message, "Error")
    }

    // region . Internals .

    private val titleExtra = "key_title"
    /**
     * Launchers must put the title and URL under these exact keys; a missing extra is read back as
     * null.
     */
    private val urlExtra = "key_url"

    private fun readTitleExtra(): String? {
        return intent.getStringExtra(titleExtra)
    }

    private fun readUrlExtra(): String? {
        return intent.getStringExtra(urlExtra)
    }

    // endregion

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_webview)
        setupWebView()
    }
}
