package app.olo.api

import api.request.UrlTemplate

/**
 * Resolves the olo api host to use for a given endpoint.
 */
interface HostResolver {
    /**
     * Given some initial host, returns the host to use for the given endpoint.
     *
     * @return modified host or initial host
     */
    fun resolveHost(initialHost: String, endpoint: UrlTemplate): String

    /**
     * This resolver does nothing and simply returns the provided initial host
     */
    object IdentityHostResolver : HostResolver {
        /**
         * The endpoint is never read, so every endpoint resolves to the same initial host.
         */
        override fun resolveHost(initialHost: String, endpoint: UrlTemplate): String {
            return initialHost
        }
    }


}
