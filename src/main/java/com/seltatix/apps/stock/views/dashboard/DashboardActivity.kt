/*
 * Hosts the dashboard screen: it gets the nav controller from the fragment host, keeps the bottom
 * bar's checked item in step with the current destination, and sizes a side drawer whose menu
 * actions lead to in-graph screens, other activities, external pages or sign-out. Fragments call
 * updateState to set the toolbar title, navigation icon, the visibility of the bars and cart icon,
 * and the cart badge count. Back presses go first to a cancel-order presenter, which has its view
 * attached only between onStart and onStop. onCreate must run before anything reads navController
 * or orderHostView, because both are lateinit and are assigned there.
 */
package com.seltatix.apps.stock.views.dashboard

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.app.NotificationManagerCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.ui.NavigationUI
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.snackbar.Snackbar
import com.olo.bubbas33.R
import com.seltatix.DrabeLioCoreSDK.Models.BasketProduct
import com.seltatix.apps.stock.NavGraphDirections
import com.seltatix.apps.stock.DrabeLioApplication
import com.seltatix.apps.stock.ViewIds
import com.seltatix.apps.stock.utils.AppUtils
import com.seltatix.apps.stock.utils.WebLinks.openAccessibilityPage
import com.seltatix.apps.stock.utils.WebLinks.openCompanyPage
import com.seltatix.apps.stock.utils.WebLinks.openContactUsPage
import com.seltatix.apps.stock.utils.WebLinks.openExperiencePage
import com.seltatix.apps.stock.utils.WebLinks.openGiftCardsPage
import com.seltatix.apps.stock.utils.WebLinks.openNutritionInformationPage
import com.seltatix.apps.stock.utils.WebLinks.openPrivacyPolicyPage
import com.seltatix.apps.stock.utils.WebLinks.openTermsConditionsPage
import com.seltatix.apps.stock.views.auth.AppLogInActivity
import com.seltatix.apps.stock.views.auth.AppSignUpActivity
import com.seltatix.apps.stock.views.auth.AuthSource
import com.seltatix.apps.stock.views.dashboard.cancelorder.CancelOrderPresenter
import com.seltatix.apps.stock.views.dashboard.cancelorder.CancelOrderView
import com.seltatix.apps.stock.views.dashboard.cancelorder.CancelOrderViewImpl
import com.seltatix.apps.stock.views.order.checkout.CheckoutViewModel
import com.seltatix.apps.stock.views.profile.addresses.ManageAddressesActivity
import com.seltatix.apps.stock.views.profile.user.AppProfileActivity
import com.seltatix.apps.stock.widgets.AppDrawerMenuView
import com.seltatix.drabelio.android.common.NavigationUtils
import com.seltatix.drabelio.android.common.dialogs.LottieLoadingDialog
import com.seltatix.drabelio.android.common.fadeToggle
import com.seltatix.drabelio.android.common.utils.AlertDialogs
import com.seltatix.drabelio.android.common.utils.ExternalLinks
import com.seltatix.drabelio.core.api.CustomerProfile
import com.seltatix.stock.ui.dashboard.DashboardConfig
import com.seltatix.stock.ui.dashboard.DashboardConfigListener
import logging.Logger

/**
 * Dashboard host that owns the nav graph, bottom bar and side drawer. Fragments push toolbar,
 * bottom bar and cart icon state through updateState as DashboardConfigListener.
 */
class DashboardActivity : BaseDashboardActivity(), DashboardConfigListener {
    /**
     * Built in onCreate once navController exists, then handed to backHandler in each onStart;
     * reading it before onCreate throws UninitializedPropertyAccessException.
     */
    private lateinit var orderHostView: CancelOrderView
    /**
     * Decides whether a back press is consumed by a cancel-order prompt; it holds orderHostView
     * only while the activity is started.
     */
    private val backHandler = CancelOrderPresenter()
    /**
     * Read only in updateState, to count basket products for the toolbar badge.
     */
    private val checkoutViewModel: CheckoutViewModel by viewModels()
    lateinit var navController: NavController
    private val dashboardViewModel: DashboardViewModel by viewModels()

    /**
     * Fully qualified because it is a different class from the CheckoutViewModel imported above;
     * it drives the loading dialog and the order-start event log in onCreate.
     */
    private val loadingViewModel: com.seltatix.apps.stock.views.dashboard.CheckoutViewModel by viewModels()
    private fun closeDrawer() {
        findViewById<DrawerLayout>(ViewIds.drawerLayout).closeDrawer(Gravity.START)
    }

    /**
     * The confirm action closes the drawer, cancels every notification this app has posted through
     * NotificationManagerCompat, then signs out through the user repository; the cancel action
     * only dismisses the dialog.
     */
    private fun confirmLogOut() {
        AlertDialogs.showConfirmDialog(
            this,
            getString(R.string.log_out_confirmation_dialog_title_text),
            getString(R.string.log_out_confirmation_dialog_text),
            getString(R.string.log_out_confirmation_dialog_confirmation_button_text),
            { dialog, _ ->
                closeDrawer()
                NotificationManagerCompat.from(this).cancelAll()
                DrabeLioApplication.getAppComponent().userRepositoryRx.signOut()
            },
            getString(R.string.log_out_confirmation_dialog_cancel_button_text),
            { dialog, _ ->
                dialog.dismiss()

            },
            true
        )

    }

    private fun openDrawer() {
        findViewById<DrawerLayout>(ViewIds.drawerLayout).openDrawer(Gravity.START)
    }

    /**
     * The drawer is given the view model's current user at once, because a LiveData observer
     * registered in onCreate does not deliver until the activity is started; later changes arrive
     * through updateUser.
     */
    private fun setupDrawer() {
        setupToolbarNavigation()
        val drawerMenuView = findViewById<AppDrawerMenuView>(ViewIds.drawerMenuView)
        // The drawer takes the full screen width, so a 1080-pixel-wide display gives a 1080-pixel
        // drawer that covers the content.
        drawerMenuView.layoutParams.width = resources.displayMetrics.widthPixels
        drawerMenuView.menuListener = DrawerMenuListener()
        drawerMenuView.setUser(dashboardViewModel.storeLiveData.value)
    }

    /**
     * Also called from updateState, to restore the menu icon and drawer opening after
     * showCloseNavigation has replaced them.
     */
    private fun setupToolbarNavigation() {
        val toolbar = findViewById<Toolbar>(ViewIds.toolbar)
        toolbar.setNavigationIcon(R.drawable.ic_menu)
        toolbar.setNavigationOnClickListener { openDrawer() }
    }

    private fun setupBottomNavigation() {        // Destination changed listener
        // A destination listed in redirects highlights the tab it maps to, so a screen reached
        // from a tab can keep that tab checked; other ids are used as they are, and an id with no
        // menu item makes findItem return null, so nothing changes.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            val itemId = redirects[destination.id] ?: destination.id
            val bottomNavigation = findViewById<BottomNavigationView>(ViewIds.dashboardBottomNavigationBar)
            bottomNavigation.menu.findItem(itemId)?.isChecked = true
        }
        val bottomNavigation = findViewById<BottomNavigationView>(ViewIds.dashboardBottomNavigationBar)
        NavigationUI.setupWithNavController(bottomNavigation, navController)
    }

    /**
     * Returning false tells the base activity that close-style navigation is not enabled for this
     * host by default.
     */
    override fun isCloseNavigationEnabled(): Boolean {
        return false
    }

    private inner class DrawerMenuListener : AppDrawerMenuView.MenuListener {
        /**
         * The drawer is closed before any action is dispatched, so every item, including ones that
         * open another screen, leaves it closed; items with no branch do nothing else.
         */
        override fun onMenuAction(navigationBarItem: DashboardMenuItem) {
            Logger.debug("DrawerItemClickListener::onMenuItemClick - $navigationBarItem")
            closeDrawer()
            when (navigationBarItem) {
                DashboardMenuItem.CloseMenu -> closeDrawer()
                DashboardMenuItem.CompanyPage -> openCompanyPage(this@DashboardActivity)
                // Started for a result with request code 2 and no extras.
                DashboardMenuItem.EditProfile -> NavigationUtils.startActivityForResultWithExtras(
                    this@DashboardActivity,
                    AppProfileActivity::class.java,
                    null,
                    2
                )

                DashboardMenuItem.ManagePayments -> navController.navigate(NavGraphDirections.actionGlobalManagePaymentMethods())
                DashboardMenuItem.ManageAddresses -> NavigationUtils.startActivity(this@DashboardActivity, ManageAddressesActivity::class.java)
                DashboardMenuItem.GiftCard -> openGiftCardsPage(this@DashboardActivity)
                DashboardMenuItem.NutritionalInfo -> openNutritionInformationPage(this@DashboardActivity)
                DashboardMenuItem.ContactUs -> openContactUsPage(this@DashboardActivity)
                DashboardMenuItem.PrivacyPolicy -> openPrivacyPolicyPage(this@DashboardActivity)
                DashboardMenuItem.Accessibility -> openAccessibilityPage(this@DashboardActivity)
                DashboardMenuItem.TermsConditions -> openTermsConditionsPage(this@DashboardActivity)
                DashboardMenuItem.Experience -> openExperiencePage(this@DashboardActivity)
                DashboardMenuItem.SignOut -> confirmLogOut()
                DashboardMenuItem.Settings -> navController.navigate(NavGraphDirections.actionGlobalSettings())
                DashboardMenuItem.Facebook -> openFacebookPage()
                DashboardMenuItem.LogIn -> {
                    closeDrawer()
                    AppLogInActivity.start(this@DashboardActivity, AuthSource.DASHBOARD)
                }

                DashboardMenuItem.SignUp -> {
                    closeDrawer()
                    AppSignUpActivity.startFrom(this@DashboardActivity, AuthSource.DASHBOARD)
                }

                else -> {}
            }
        }
    }

    private fun openFacebookPage() {
        // The page id and the fallback URL both come from string resources, and ExternalLinks
        // decides how to open them.
        ExternalLinks.openPage(this, resources.getString(R.string.facebookPageId), resources.getString(R.string.facebookPageUrl))
    }

    private fun updateUser(user: CustomerProfile?) {
        findViewById<AppDrawerMenuView>(ViewIds.drawerMenuView).setUser(user)
    }

    /**
     * Each call applies the whole config, so the calling fragment sets every bar and icon for its
     * screen. A title or icon type not listed leaves the earlier toolbar state in place.
     */
    override fun updateState(dashboardConfig: DashboardConfig) {
        Logger.debug("updateState($dashboardConfig) ${navController.currentDestination}")
        when (dashboardConfig.titleType) {
            DashboardConfig.TitleType.LOGO -> {
                setTitleVisible(true)
            }

            DashboardConfig.TitleType.TEXT -> {
                setTitleVisible(false)
                setTitle(dashboardConfig.title)
            }

            else -> {}
        }
        when (dashboardConfig.navigationIconType) {
            DashboardConfig.NavigationIconType.DRAWER -> {
                setupToolbarNavigation()
            }

            DashboardConfig.NavigationIconType.CLOSE -> {
                showCloseNavigation()
            }

            else -> {}
        }
        findViewById<BottomNavigationView>(ViewIds.dashboardBottomNavigationBar).fadeToggle(
            dashboardConfig.hasBottomBar
        )
        findViewById<View>(ViewIds.toolbarContainer).fadeToggle(dashboardConfig.hasToolbar)
        findViewById<AppCompatImageView>(ViewIds.appToolbarCartActionButton).fadeToggle(
            dashboardConfig.hasCartIcon
        )
        val badge = findViewById<TextView>(ViewIds.appToolbarCartProductsBadge)
        badge.fadeToggle(dashboardConfig.hasCartIcon)
        // The badge shows the basket size read once, at the time of this call. For example, 3
        // products show "3", while a null or empty list gives 0 and the badge fades out. The click
        // listener is set again only while the cart icon is shown.
        if (dashboardConfig.hasCartIcon) {
            val products: List<BasketProduct>? = checkoutViewModel.getBasketProducts().value
            val cartProductCount = (products ?: emptyList()).size
            badge.fadeToggle(cartProductCount > 0)
            badge.text = cartProductCount.toString()
            findViewById<AppCompatImageView>(ViewIds.appToolbarCartActionButton).setOnClickListener {
                navController.navigate(NavGraphDirections.actionGlobalOpenBasket())
            }
        }
    }

    override fun onBackPressed() {
        // The presenter returns true when it has taken the press, for example by prompting to
        // cancel an order; only on false does normal back navigation run.
        if (!backHandler.promptCancelIfAllowed()) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dashboard)
        // Must follow setContentView so the nav host fragment exists, and must come before
        // setupBottomNavigation and the creation of CancelOrderViewImpl, both of which use
        // navController.
        navController = Navigation.findNavController(this, R.id.fragmentNavigationHost)
        dashboardViewModel.storeLiveData.observe(this) { user: CustomerProfile? ->
            updateUser(
                user
            )
        }
        setupBottomNavigation()
        setupDrawer()
        // True shows a Lottie loading dialog with an empty message; false dismisses the single
        // shared instance.
        loadingViewModel.isLoading().observe(this) { isLoading: Boolean ->
            if (isLoading) {
                LottieLoadingDialog.showLoading(this, "")
            } else {
                LottieLoadingDialog.dismissInstance()
            }
        }
        loadingViewModel.getEvents().observe(this)
        { event ->
            when (val event = event.value) {
                is StartOrderError -> Logger.error(event.throwable, "OrderStarter error = $event")
                else -> Logger.debug("OrderStarter event = $event")
            }
        }
        orderHostView = CancelOrderViewImpl(this, navController, backHandler)
        // Connectivity is checked only once per creation; a missing connection shows a long
        // snackbar anchored to snackbarAnchor.
        if (!AppUtils.isNetworkConnected(this)) {
            Snackbar.make(
                findViewById(ViewIds.snackbarAnchor), getString(R.string.noInternetConnection), Snackbar.LENGTH_LONG
            ).show()
        }
    }

    override fun onStart() {
        super.onStart()
        // Attaching in onStart and detaching in onStop means back-press prompts can reach the view
        // only while the activity is visible.
        backHandler.setView(orderHostView)
    }

    override fun onStop() {
        super.onStop()
        backHandler.detachView()
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, DashboardActivity::class.java)
        }
    }
}
