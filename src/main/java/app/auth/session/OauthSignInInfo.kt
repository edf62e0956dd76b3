/*
 * Value holder pairing a provider with a user token. equals and hashCode both compare the two
 * fields, so instances with the same pair count as the same key in maps and sets.
 */
package app.auth.session

class OauthSignInInfo(
    val provider: OauthProvider,
    val userToken: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OauthSignInInfo) return false

        if (provider != other.provider) return false
        if (userToken != other.userToken) return false

        return true
    }

    override fun hashCode(): Int {
        var result = provider.hashCode()
        result = 31 * result + userToken.hashCode()
        return result
    }

    override fun toString(): String {
        return "OauthSignInInfo(provider=$provider, userToken=$userToken)"
    }
}
