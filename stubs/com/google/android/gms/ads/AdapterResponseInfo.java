// Stand-in for Google Mobile Ads, which no registry here serves: only the members this project calls.
package com.google.android.gms.ads;

import standin.Demand;

/**
 * Stand-in: the ad source that filled a load, from its demand table entry: the network is the
 * source, the entry's id its id, the title its instance.
 */
public class AdapterResponseInfo {

    private final Demand.Ad ad;

    AdapterResponseInfo(Demand.Ad ad) {
        this.ad = ad;
    }

    public String getAdSourceName() {
        return ad.network;
    }

    public String getAdSourceId() {
        return ad.id;
    }

    public String getAdSourceInstanceName() {
        return ad.title;
    }

    public String getAdSourceInstanceId() {
        return ad.id;
    }
}
