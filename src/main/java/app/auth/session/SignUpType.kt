/*
 * Sign-up kinds; parseSignUpType picks one, and its label text is sent.
 */
package app.auth.session

internal enum class SignUpType(val label: String) {
    Regular("Account Sign Up"),
    WithFanClub("Account and Fan Club Sign Up"),
    GuestCheckout("Guest Checkout");
}
