/*
 * Supplies, when invoked, the fixed log text for an inbox message update that failed.
 */
package com.salesforce.marketingcloud.y.a

internal object UnableToCreateInboxContentValuesMessage : () -> String {
    override fun invoke() = "Unable to create ContentValues for InboxMessage.  Update failed"
}
