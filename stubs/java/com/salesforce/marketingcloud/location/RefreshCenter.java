/*
 * Stand-in for the Marketing Cloud SDK's RefreshCenter (com.salesforce.marketingcloud:
 * marketingcloudsdk): the point around which a region's messages are refreshed.
 */
package com.salesforce.marketingcloud.location;

public final class RefreshCenter {
    public final double latitude;
    public final double longitude;

    public RefreshCenter(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
