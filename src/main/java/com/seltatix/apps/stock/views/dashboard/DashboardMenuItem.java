/*
 * Lists seventeen dashboard menu entries; ordinal() follows declaration order, so reordering the
 * constants changes it.
 */
package com.seltatix.apps.stock.views.dashboard;

public enum DashboardMenuItem {
    Settings,
    CompanyPage,
    Facebook,
    EditProfile,
    ManagePayments,
    GiftCard,
    ManageAddresses,
    NutritionalInfo,
    ContactUs,
    PrivacyPolicy,
    Experience,
    Accessibility,
    TermsConditions,
    CloseMenu,
    LogIn,
    SignOut,
    SignUp
}
