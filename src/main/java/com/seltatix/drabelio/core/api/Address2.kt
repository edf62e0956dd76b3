/*
 * Describes a postal address whose four parts may each be absent.
 */
package com.seltatix.drabelio.core.api

interface Address2 {

    val street: String?

    val city: String?

    val state: String?

    val zipCode: String?
}
