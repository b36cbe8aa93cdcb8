package com.cytatix.ad.applovin;

import com.applovin.mediation.MaxAd;

import app.applovin.RewardedAdController;

/**
 * The rewarded ad as AdManager holds it: RewardedAdController, with the ad it last loaded.
 */
public class ApplovinRewardAd extends RewardedAdController {
    public MaxAd maxAd = null;

    public MaxAd getAd() {
        return maxAd;
    }

    /**
     * Loads and holds the ad for the next show.
     */
    public void load() {
        reloadAd();
    }

    /**
     * Drops the held ad, so it no longer counts for revenue.
     */
    public void dismiss() {
        maxAd = null;
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        maxAd = ad;
        super.onAdLoaded(ad);
    }
}
