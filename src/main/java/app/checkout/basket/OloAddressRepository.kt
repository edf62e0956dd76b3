/*
 * Implements AddressRepository by delegating to UserApi with the session's "olo" token. Fetched
 * delivery addresses are rebuilt through AddressBuilder, and any text field holding the literal
 * "null" becomes an empty string. The sanitizer lives in the companion object, so it can be called
 * without an instance.
 */
package app.checkout.basket

import app.drabelio.manager.SessionManager
import app.olo.api.UserApi
import com.seltatix.drabelio.core.api.DeliveryLocation
import com.seltatix.drabelio.core.api.DeliveryModes.Address.AddressBuilder
import com.seltatix.drabelio.core.api.repository.AddressRepository

class OloAddressRepository : AddressRepository {
    override fun removeDeliveryAddress(deliveryAddressToRemove: DeliveryLocation) {
        UserApi.deleteDeliveryAddress(SessionManager.getInstance().getToken("olo"), deliveryAddressToRemove.id)
    }

    override fun getDeliveryAddresses(): List<DeliveryLocation> {
        val olo = UserApi.getDeliveryAddresses(SessionManager.getInstance().getToken("olo"))
        // Each element is cast to DeliveryLocation, and a ClassCastException is thrown if it is
        // another type. Building and instructions stay null when absent; only non-null values are
        // sanitized, so a city of "null" becomes "".
        return olo.map { it as DeliveryLocation }.map { addr ->
            AddressBuilder()
                .setId(addr.id)
                .setBuilding(addr.building?.let(::sanitize))
                .setAddress(sanitize(addr.streetAddress))
                .setCity(sanitize(addr.city))
                .setPostalCode(sanitize(addr.zipCode))
                .setPhone(sanitize(addr.phoneNumber))
                .setInstructions(addr.specialInstructions?.let(::sanitize))
                .createDeliveryAddress()
        }

    }

    companion object AddressFieldSanitizer {
        /**
         * Replaces the literal value "null" with an empty string.
         */
        fun sanitize(string: String): String {
            // The comparison is exact and case-sensitive, so "NULL" or " null" passes through
            // unchanged.
            return if("null" == string) {
                ""
            } else {
                string
            }
        }
    }
}
