// Stand-in for the AppLovin MAX SDK, which no registry here serves: only the members this project calls.
package com.applovin.mediation.adapter.listeners;

import android.os.Bundle;

import com.applovin.mediation.adapter.MaxAdapterError;

/**
 * What an adapter tells MAX of an interstitial. Each event comes without or with extra info.
 */
public interface MaxInterstitialAdapterListener {
    void onInterstitialAdLoaded();

    void onInterstitialAdLoadFailed(MaxAdapterError adapterError);

    void onInterstitialAdDisplayed();

    void onInterstitialAdHidden();

    void onInterstitialAdClicked();

    void onInterstitialAdDisplayFailed(MaxAdapterError adapterError);

    void onInterstitialAdLoaded(Bundle extraInfo);

    void onInterstitialAdDisplayed(Bundle extraInfo);

    void onInterstitialAdHidden(Bundle extraInfo);

    void onInterstitialAdClicked(Bundle extraInfo);

    void onInterstitialAdDisplayFailed(MaxAdapterError adapterError, Bundle extraInfo);
}
