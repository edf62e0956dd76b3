package app.data.daypartpromo.remote

/**
 * Configuration for the Day Part Promo API: the host endpoint and the client ID.
 *
 * @property host The host endpoint.
 * @property clientId The client ID.
 */
class DaypartPromoConfig(val host: String, val clientId: String) {

    /**
     * Two configs are equal only when both host and client ID match. hashCode uses the same two
     * fields, so equal configs hash alike.
     */
    override fun equals(other: Any?): Boolean {
        return if (this === other) true
        else other is DaypartPromoConfig && (host == other.host && clientId == other.clientId)
    }

    override fun hashCode() = (host.hashCode() * 31) + clientId.hashCode()

    override fun toString(): String {
        return "DaypartPromoConfig(drabelioHost=$host, drabelioClientId=$clientId)"
    }

}
