// Stand-in for the AppLovin MAX SDK, which no registry here serves: only the members this project calls.
package com.applovin.mediation;

/**
 * Hears one full-screen ad's load and life. Every call arrives on the main looper.
 */
public interface MaxAdListener {
    void onAdLoaded(MaxAd ad);

    void onAdLoadFailed(String adUnitId, MaxError error);

    void onAdDisplayed(MaxAd ad);

    void onAdHidden(MaxAd ad);

    void onAdClicked(MaxAd ad);

    void onAdDisplayFailed(MaxAd ad, MaxError error);
}
