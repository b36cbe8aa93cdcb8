// Stand-in for the AppLovin MAX SDK, which no registry here serves: only the members this project calls.
package com.applovin.mediation;

import com.applovin.sdk.AppLovinSdkUtils;

import standin.Demand;

/**
 * One ad that MAX served: the values of its entry in the demand table.
 */
public class MaxAd {

    private final Demand.Ad entry;
    private final MaxAdFormat format;
    private final String placement;
    private final AppLovinSdkUtils.Size size;

    /** placement is null until a show names one; size is null but for banners. */
    public MaxAd(Demand.Ad entry, MaxAdFormat format, String placement, AppLovinSdkUtils.Size size) {
        this.entry = entry;
        this.format = format;
        this.placement = placement;
        this.size = size;
    }

    public String getNetworkName() {
        return entry.network;
    }

    /** Revenue of this impression in dollars. */
    public double getRevenue() {
        return entry.revenue;
    }

    public String getAdUnitId() {
        return entry.id;
    }

    public MaxAdFormat getFormat() {
        return format;
    }

    public String getPlacement() {
        return placement;
    }

    public String getCreativeId() {
        return entry.network + "-" + entry.id;
    }

    public AppLovinSdkUtils.Size getSize() {
        return size;
    }
}
