// Stand-in for Google Mobile Ads, which no registry here serves: only the members this project calls.
package com.google.android.gms.ads;

/**
 * Stand-in: hears an AdView's load and life; each event does nothing unless overridden.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdImpression() {
    }

    public void onAdOpened() {
    }

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }
}
