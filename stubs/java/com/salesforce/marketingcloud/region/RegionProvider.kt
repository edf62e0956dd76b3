/*
 * Stand-in for the Marketing Cloud SDK's RegionProvider (com.salesforce.marketingcloud:
 * marketingcloudsdk): what a region offers, as the copied proximity Region implements it.
 */
package com.salesforce.marketingcloud.region

import com.salesforce.marketingcloud.location.RefreshCenter

interface RegionProvider {
    @Suppress("INAPPLICABLE_JVM_NAME")
    @get:JvmName("refreshCenter")
    val refreshCenter: RefreshCenter

    @Suppress("INAPPLICABLE_JVM_NAME")
    @get:JvmName("refreshRadius")
    val refreshRadius: Int
}
