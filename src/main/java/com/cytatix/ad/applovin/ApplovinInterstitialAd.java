package com.cytatix.ad.applovin;

import com.applovin.mediation.MaxAd;

import app.applovin.InterstitialAdListener;

/**
 * The interstitial as AdManager holds it: InterstitialAdListener, with the ad it last loaded.
 */
public class ApplovinInterstitialAd extends InterstitialAdListener {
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

    public void show() {
        tryShowAd();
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
