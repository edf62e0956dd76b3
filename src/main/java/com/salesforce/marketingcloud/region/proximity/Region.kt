package com.salesforce.marketingcloud.region.proximity

import com.salesforce.marketingcloud.SdkLogger
import com.salesforce.marketingcloud.location.RefreshCenter
import com.salesforce.marketingcloud.region.Beacon
import com.salesforce.marketingcloud.region.RegionJsonParser
import com.salesforce.marketingcloud.region.RegionProvider
import org.json.JSONObject

internal class Region(
    @Suppress("INAPPLICABLE_JVM_NAME")
    @get:JvmName("refreshCenter")
    override val refreshCenter: RefreshCenter,
    @Suppress("INAPPLICABLE_JVM_NAME")
    @get:JvmName("refreshRadius")
    override val refreshRadius: Int,
    @get:JvmName("beacons")
    val beacons: List<Beacon>
) : RegionProvider {
    constructor(json: JSONObject) : this(
        RegionJsonParser.parseRefreshCenter(json),
        RegionJsonParser.parseRefreshRadius(json),
        // Beacons that fail to parse are logged and skipped
        json.optJSONArray("beacons")?.let { array ->
            0.until(array.length())
                .map { i -> array.getJSONObject(i) }
                .mapNotNull { beaconJson ->
                    try {
                        Beacon(beaconJson)
                    } catch (e: Exception) {
                        SdkLogger.w(
                            Beacon.tag,
                            e,
                            { "Unable to parse Region from proximity message payload." }
                        )
                        null
                    }
                }
        } ?: emptyList()
    )
}
