/*
 * Builds the side navigation drawer and turns taps on its buttons into menu actions. The init
 * block inflates the drawer layout into this view, then tags each button with a DashboardMenuItem.
 * onClick reads that tag back and passes it to menuListener, so the host implements MenuListener
 * instead of one handler per button. setUser switches between the guest and signed-in sets of
 * buttons and greets the user by first name.
 */
package com.seltatix.apps.stock.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import com.olo.bubbas33.R
import com.seltatix.apps.stock.ViewIds
import com.seltatix.apps.stock.views.dashboard.DashboardMenuItem
import com.seltatix.drabelio.android.common.views.DrabeLioButton
import com.seltatix.drabelio.core.api.CustomerProfile
import com.google.android.material.navigation.NavigationView

class AppDrawerMenuView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : NavigationView(context, attrs, defStyleAttr), View.OnClickListener {
    /**
     * This stays null until the host assigns it, and taps made before then are dropped.
     */
    var menuListener: MenuListener? = null

    private fun setupButtons() {
        val closeBtn: ImageView = findViewById(ViewIds.closeBtn)
        val signupBtn: DrabeLioButton = findViewById(ViewIds.signUpBtn)
        val signoutBtn: DrabeLioButton = findViewById(ViewIds.signOutBtn)
        val loginBtn: DrabeLioButton = findViewById(ViewIds.logInBtn)
        val editProfileBtn: DrabeLioButton = findViewById(ViewIds.profileBtn)
        val settingBtn: DrabeLioButton = findViewById(ViewIds.settingsBtn)
        val managePaymentsBtn: DrabeLioButton = findViewById(ViewIds.paymentsBtn)
        val privacyBtn: DrabeLioButton = findViewById(ViewIds.privacyPolicyBtn)
        val companyBtn: DrabeLioButton = findViewById(ViewIds.companyPageBtn)
        val nutritionalBtn: DrabeLioButton = findViewById(ViewIds.nutritionalInfoBtn)
        val termsBtn: DrabeLioButton = findViewById(ViewIds.termsConditionsBtn)
        val contactUsBtn: DrabeLioButton = findViewById(ViewIds.contactUsBtn)
        val accessibilityBtn: DrabeLioButton = findViewById(ViewIds.accessibilityBtn)
        val giftCardBtn: DrabeLioButton = findViewById(ViewIds.giftCardsBtn)
        val experienceBtn: DrabeLioButton = findViewById(ViewIds.experienceBtn)
        val facebookBtn: AppCompatImageView = findViewById(ViewIds.facebookBtn)

        // The tag is the only link between a button and its action, so a new button needs both a
        // tag here and an entry in the buttons array below.
        closeBtn.tag = DashboardMenuItem.CloseMenu
        signupBtn.tag = DashboardMenuItem.SignUp
        signoutBtn.tag = DashboardMenuItem.SignOut
        loginBtn.tag = DashboardMenuItem.LogIn
        editProfileBtn.tag = DashboardMenuItem.EditProfile
        settingBtn.tag = DashboardMenuItem.Settings
        managePaymentsBtn.tag = DashboardMenuItem.ManagePayments
        privacyBtn.tag = DashboardMenuItem.PrivacyPolicy
        companyBtn.tag = DashboardMenuItem.CompanyPage
        nutritionalBtn.tag = DashboardMenuItem.NutritionalInfo
        termsBtn.tag = DashboardMenuItem.TermsConditions
        contactUsBtn.tag = DashboardMenuItem.ContactUs
        accessibilityBtn.tag = DashboardMenuItem.Accessibility
        giftCardBtn.tag = DashboardMenuItem.GiftCard
        experienceBtn.tag = DashboardMenuItem.Experience
        facebookBtn.tag = DashboardMenuItem.Facebook

        val versionTxt: TextView = findViewById(ViewIds.versionNumber)
        // The version label is filled from a fixed string literal, not read from the package info.
        versionTxt.text = resources.getString(R.string.version_number_text, "2.7.0")

        // Views left out of this array get no click listener and do not report taps through this
        // view.
        val buttons: Array<View> = arrayOf(
            closeBtn,
            editProfileBtn,
            settingBtn,
            managePaymentsBtn,
            privacyBtn,
            companyBtn,
            nutritionalBtn,
            termsBtn,
            contactUsBtn,
            accessibilityBtn,
            giftCardBtn,
            experienceBtn,
            facebookBtn,
            signupBtn,
            signoutBtn,
            loginBtn
        )
        buttons.forEach { it.setOnClickListener(this@AppDrawerMenuView) }
    }

    init {
        // Inflation must come first, because setupButtons looks up every button by id in the
        // inflated layout and would fail on non-null fields without it.
        View.inflate(context, R.layout.view_app_drawer_menu, this)
        setupButtons()
    }

    override fun onClick(view: View?) {
        val menuItem = view?.tag

        // Views whose tag is missing or is not a DashboardMenuItem are ignored.
        if (menuItem is DashboardMenuItem) {
            menuListener?.onMenuAction(menuItem)
        }
    }

    fun setUser(user: CustomerProfile?) {
        // A null profile means a guest: the guest buttons show and the signed-in group is hidden.
        // Otherwise the reverse happens, and the welcome text is set as well.
        if (user == null) {
            findViewById<Group>(ViewIds.guestGroup).visibility = View.VISIBLE
            findViewById<Group>(ViewIds.userGroup).visibility = View.GONE
        } else {
            findViewById<Group>(ViewIds.guestGroup).visibility = View.GONE
            findViewById<Group>(ViewIds.userGroup).visibility = View.VISIBLE
            findViewById<AppCompatTextView>(ViewIds.userWelcome).text = context.getString(R.string.drawer_menu_user_welcome, user.firstName)
        }
    }

    /**
     * Receives the DashboardMenuItem of each tapped button.
     */
    interface MenuListener {
        fun onMenuAction(menuItem: DashboardMenuItem)
    }

}
