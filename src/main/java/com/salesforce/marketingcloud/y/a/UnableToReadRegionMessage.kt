/*
 * Supplies, when invoked, the fixed log text for a region that could not be read from the
 * database.
 */
package com.salesforce.marketingcloud.y.a

internal object UnableToReadRegionMessage : () -> String {
    override fun invoke() = "Unable to read region from DB"
}
