/*
 * Shows the onboarding pager with login, sign-up and skip buttons, and forwards those taps to an
 * OnBoardingPresenter, which calls back through OnBoardingView to navigate or to show the
 * force-logout alert. onCreate inflates the layout, creates the presenter, registers the
 * notification channel and wires the views. onStart attaches the view and checks the launching
 * intent for a force logout once, and onStop detaches it. Scrolling the pager also scrolls a wider
 * background image in proportion, and the arrow buttons step between pages and hide at either end.
 * The forceLogoutChecked flag survives recreation through the saved instance state bundle.
 */
package com.seltatix.apps.stock.views.onboarding

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.HorizontalScrollView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.viewpager.widget.ViewPager
import com.google.android.material.snackbar.Snackbar
import com.olo.bubbas33.R
import com.seltatix.apps.stock.ViewIds
import com.seltatix.apps.stock.utils.AppUtils
import com.seltatix.apps.stock.views.auth.AppLogInActivity
import com.seltatix.apps.stock.views.auth.AppSignUpActivity
import com.seltatix.apps.stock.views.auth.AuthSource
import com.seltatix.apps.stock.views.dashboard.DashboardActivity
import com.seltatix.apps.stock.views.debugpanel.DebugPanelActivity
import com.seltatix.drabelio.android.common.NavigationUtils
import com.seltatix.drabelio.android.common.ToolbarActivity
import com.seltatix.drabelio.android.common.utils.AlertDialogs
import com.seltatix.drabelio.android.common.utils.PermissionHelper
import com.seltatix.drabelio.android.common.views.DrabeLioButton
import com.seltatix.drabelio.android.viewpager.indicator.CirclePageIndicator
import java.util.Objects

class OnBoardingActivity : ToolbarActivity(), OnBoardingView, OnBoardingPermissionsView {

    /**
     * Builds the explicit intent other screens use to open onboarding.
     */
    companion object Launcher {
        fun intent(context: Context): Intent = Intent(context, OnBoardingActivity::class.java)
    }

    /**
     * Created in onCreate and used with !! in onStart and onStop, which run after onCreate; the
     * click listeners use a safe call instead.
     */
    private var presenter: OnBoardingPresenter? = null
    private lateinit var adapter: OnBoardingPagerAdapter
    /**
     * True once the launching intent has been checked for a force logout; it is saved to and
     * restored from the instance state bundle.
     */
    private var forceLogoutChecked = false

    private fun showDebugNotification() {
        if ("production" != "production") {
            // Target of the notification's debug-panel action; NEW_TASK with CLEAR_TASK starts it
            // in a fresh task, replacing any existing one.
            val notificationIntent = Intent(this, DebugPanelActivity::class.java)
            // Tapping the notification body reopens the app's launch activity;
            // getLaunchIntentForPackage can return null, hence the safe call.
            val intent = packageManager.getLaunchIntentForPackage(packageName)
            intent?.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
            notificationIntent.flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            val contentIntent = PendingIntent.getActivity(
                this,
                0,
                notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
            // Both pending intents use request code 0 but target different components, so the
            // system keeps them as separate PendingIntents and the second does not overwrite the
            // first.
            val contentIntent2 = PendingIntent.getActivity(
                this,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
            // The channel id must match the one registered in createNotificationChannel, and both
            // build it from the resource id the same way.
            val builder: NotificationCompat.Builder =
                NotificationCompat.Builder(this, R.string.instabugChannelId.toString())
                    .setContentTitle(
                        String.format(
                            getString(R.string.notification_build),
                            getString(R.string.app_name),
                            "production",
                            "release"
                        )
                    )
                    .setPriority(2)
                    .setContentIntent(contentIntent2)
                    .setAutoCancel(false)
                    .setStyle(
                        NotificationCompat.BigTextStyle()
                            .bigText(
                                getString(
                                    R.string.notification_version,
                                    "2.7.0",
                                    570
                                )
                            )
                    )
                    .addAction(
                        R.drawable.ic_notification,
                        getString(R.string.debug_panel),
                        contentIntent
                    )
                    .setSmallIcon(R.drawable.ic_drabelio_logo)
            val mNotificationManager: NotificationManagerCompat = NotificationManagerCompat.from(this)
            // The id is fixed at 1, so posting again replaces the existing notification rather
            // than adding another, and setAutoCancel(false) keeps it in place after a tap.
            mNotificationManager.notify(1, builder.build())
        }
    }

    private fun createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = getString(R.string.channelName)
            val description = getString(R.string.channelDescription)
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            // Creating a channel whose id already exists only updates it, so running this on every
            // onCreate adds no duplicate channels.
            val channel =
                NotificationChannel(R.string.instabugChannelId.toString(), name, importance)
            channel.description = description
            // Register the channel with the system
            val notificationManager = getSystemService(
                NotificationManager::class.java
            )
            notificationManager.createNotificationChannel(channel)
        }
    }

    private fun setupViews() {
        // The buttons only forward to the presenter, which decides on cache clearing, analytics
        // and navigation.
        findViewById<DrabeLioButton>(ViewIds.loginButton).setOnClickListener {
            presenter?.goToLogin()
        }

        findViewById<DrabeLioButton>(ViewIds.signUpButton).setOnClickListener {
            presenter?.goToSignUp()
        }

        findViewById<DrabeLioButton>(ViewIds.skipButton).setOnClickListener {
            presenter?.skipOnBoarding()
        }

        // ViewPager clamps the requested index to the valid range, so stepping past either end
        // leaves the page unchanged.
        findViewById<AppCompatImageView>(ViewIds.nextPage).setOnClickListener {
            val pager = findViewById<ViewPager>(ViewIds.viewpager)
            pager.setCurrentItem(pager.currentItem + 1, true)
        }

        findViewById<AppCompatImageView>(ViewIds.previousPage).setOnClickListener {
            val pager = findViewById<ViewPager>(ViewIds.viewpager)
            pager.setCurrentItem(pager.currentItem - 1, true)
        }

        findViewById<CirclePageIndicator>(ViewIds.circlePageIndicator).setSnap(true)

        // The adapter must be set on the pager before the indicator is bound to it and before
        // pageScale runs, because pageScale requires a non-null adapter.
        adapter = OnBoardingPagerAdapter(supportFragmentManager)
        val pager = findViewById<ViewPager>(ViewIds.viewpager)
        pager.adapter = adapter
        findViewById<CirclePageIndicator>(ViewIds.circlePageIndicator).setViewPager(pager)
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            // Background scroll distance per pixel of pager scroll
            private fun pageScale(): Float {
                val pager = findViewById<ViewPager>(ViewIds.viewpager)
                val adapter = Objects.requireNonNull(pager.adapter, "Adapter should be added")
                // Maps the pager's total scroll range, pagerWidth * (count - 1), onto the
                // background's extra width, bgWidth - pagerWidth; the 1f keeps the division in
                // floating point. Example: a 2000 px background, a 1000 px pager and 3 pages give
                // 1000 / 2000 = 0.5, so reaching the last page (2000 px of pager scroll) scrolls
                // the background 1000 px and lines up its right edge.
                return (findViewById<AppCompatImageView>(ViewIds.backgroundImage).width - pager.width) / (pager.width * (adapter!!.count - 1f))
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                val pager = findViewById<ViewPager>(ViewIds.viewpager)
                // Absolute pager scroll in pixels times the scale; with a scale of 0.5 and a 1000
                // px pager, position 1 plus a 400 px offset gives (1000 + 400) * 0.5 = 700.
                val scrollTo = ((position * pager.width + positionOffsetPixels) * pageScale()).toInt()
                findViewById<HorizontalScrollView>(ViewIds.backgroundScrollView).smoothScrollTo(scrollTo, 0)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Page 0 hides only the previous arrow and the last page hides only the next
                // arrow; a middle page shows both, which brings back an arrow hidden at an end.
                // Here adapter is the activity's property.
                when (position) {
                    0 -> {
                        findViewById<AppCompatImageView>(ViewIds.previousPage).visibility = View.GONE
                    }
                    adapter.count - 1 -> {
                        findViewById<AppCompatImageView>(ViewIds.nextPage).visibility = View.GONE
                    }
                    else -> {
                        findViewById<AppCompatImageView>(ViewIds.nextPage).visibility = View.VISIBLE
                        findViewById<AppCompatImageView>(ViewIds.previousPage).visibility = View.VISIBLE
                    }
                }
            }
        })

        // Checked once during setup, so the snackbar does not appear again if connectivity changes
        // later.
        if (!AppUtils.isNetworkConnected(this)) {
            Snackbar.make(findViewById(ViewIds.rootLayout), getString(R.string.noInternetConnection), Snackbar.LENGTH_LONG)
                .show()
        }
    }

    /**
     * Finishing removes onboarding from the back stack, so Back from the dashboard does not return
     * here.
     */
    override fun navigateToDashboard() {
        NavigationUtils.startActivity(this, DashboardActivity::class.java)
        finish()
    }

    override fun showForceLogoutError() {
        AlertDialogs.showAlert(this, getString(R.string.forceLogoutError))
    }

    /**
     * Unlike the other two navigations, this one leaves onboarding open beneath the login screen.
     */
    override fun navigateToLogin() {
        NavigationUtils.startActivity(this, AppLogInActivity::class.java)
    }

    /**
     * Tells the sign-up screen it was opened from onboarding, then finishes this activity.
     */
    override fun navigateToSignUp() {
        startActivity(AppSignUpActivity.createIntent(this, AuthSource.ON_BOARDING))
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before setupViews, because every findViewById there looks up
        // views in it.
        setContentView(R.layout.activity_onboarding)

        presenter = OnBoardingPresenter()
        // Restored so that a recreated activity, for example after rotation, does not show the
        // force-logout alert a second time.
        forceLogoutChecked = savedInstanceState?.getBoolean("forceLogoutChecked", false) ?: false
        // The channel is created before the notification is posted, because on API 26+ a
        // notification needs an existing channel.
        createNotificationChannel()
        showDebugNotification()
        setupViews()
    }

    override fun onStart() {
        super.onStart()

        // Attached before checkForceLogout, because the presenter shows the alert only through an
        // attached view.
        presenter!!.setView(this)
        // The intent is checked only once, so the force-logout message is not shown again when
        // the activity restarts.
        if (!forceLogoutChecked) {
            presenter!!.checkForceLogout(intent)
            forceLogoutChecked = true
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("forceLogoutChecked", forceLogoutChecked)
    }

    override fun onStop() {
        super.onStop()
        // Paired with setView in onStart, so the presenter holds this view only while the activity
        // is started.
        presenter!!.detachView()
    }

    override fun checkPermissions() {
        // Delegates the whole permission request to PermissionHelper.
        PermissionHelper.requestPermissions(this)
    }
}
