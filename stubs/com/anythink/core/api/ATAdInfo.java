// Stand-in for the TopOn (AnyThink) SDK, which no registry here serves: only the members this project calls.
package com.anythink.core.api;

import standin.Demand;

/**
 * Stand-in: what one filled load served, from its demand table entry. Each fill gets its own show
 * id, so showing the same loaded ad twice reports the same id.
 */
public class ATAdInfo {

    private static int fills;

    private final Demand.Ad ad;
    private final String showId;

    public ATAdInfo(Demand.Ad ad) {
        this.ad = ad;
        this.showId = ad.id + "-" + (++fills);
    }

    public String getNetworkName() {
        return ad.network;
    }

    /** The TopOn placement id that was loaded. */
    public String getPlacementId() {
        return ad.id;
    }

    /** The network's own placement: the demand table keys both by the one id. */
    public String getNetworkPlacementId() {
        return ad.id;
    }

    /** Revenue of this impression in dollars. */
    public double getPublisherRevenue() {
        return ad.revenue;
    }

    public double getEcpm() {
        return ad.ecpm();
    }

    public String getShowId() {
        return showId;
    }
}
