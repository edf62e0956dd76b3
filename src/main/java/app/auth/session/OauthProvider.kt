/*
 * Supported sign-in providers, each carrying a lowercase name string.
 */
package app.auth.session

enum class OauthProvider(val providerName: String) {
    Google("google"),
    Facebook("facebook"),
    Apple("apple");
}
