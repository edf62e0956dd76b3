/*
 * Groups the delivery-related types under one object: the delivery mode and card brand enums, and
 * the Address record with its builder. AddressBuilder collects fields through chained setters,
 * each returning the builder itself through apply. createDeliveryAddress or build then turns the
 * collected fields into an Address typed as DeliveryLocation.
 */
package com.seltatix.drabelio.core.api

object DeliveryModes {

    enum class DeliveryModeType : DeliveryMode {
        PICKUP,
        CURBSIDE,
        DISPATCH,
        DELIVERY,
        DRIVE_THRU,
        UNKNOWN
    }

    enum class CardBrand : Payload {
        VISA,
        MASTER,
        AMEX,
        DISCOVER,
        UNKNOWN
    }

    data class Address(
        override val id: Long,
        override val building: String?,
        override val specialInstructions: String?,
        override val streetAddress: String,
        override val city: String,
        override val zipCode: String,
        override val phoneNumber: String
    ) : DeliveryLocation {

        /**
         * Fields not set stay empty (id 0).
         */
        class AddressBuilder {
            private var id = 0L
            private var building: String? = null
            private var instructions: String? = null
            /**
             * The String fields that Address requires as non-null start as empty strings, while
             * building and instructions start as null.
             */
            private var address = ""
            private var city = ""
            private var postalCode = ""
            private var phone = ""

            fun setId(id: Long) = apply { this.id = id }

            fun setBuilding(building: String?) = apply { this.building = building }

            fun setInstructions(instructions: String?) = apply { this.instructions = instructions }

            fun setAddress(address: String) = apply { this.address = address }

            fun setCity(city: String) = apply { this.city = city }

            fun setPostalCode(postalCode: String) = apply { this.postalCode = postalCode }

            fun setPhone(phone: String) = apply { this.phone = phone }

            /**
             * Arguments go by position, and the builder's names differ from Address's:
             * instructions fills specialInstructions, address fills streetAddress, postalCode
             * fills zipCode, and phone fills phoneNumber.
             */
            fun createDeliveryAddress(): DeliveryLocation =
                Address(id, building, instructions, address, city, postalCode, phone)

            // The names some callers use for the members above.
            fun streetAddress(address: String) = setAddress(address)

            fun city(city: String) = setCity(city)

            fun zipCode(postalCode: String) = setPostalCode(postalCode)

            /**
             * Each call builds a new Address from the builder's current fields, so one builder can
             * produce several addresses.
             */
            fun build(): DeliveryLocation = createDeliveryAddress()
        }
    }
}
