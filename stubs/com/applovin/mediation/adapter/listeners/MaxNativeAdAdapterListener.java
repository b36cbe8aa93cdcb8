// Stand-in for the AppLovin MAX SDK, which no registry here serves: only the members this project calls.
package com.applovin.mediation.adapter.listeners;

import android.os.Bundle;

import com.applovin.mediation.adapter.MaxAdapterError;
import com.applovin.mediation.nativeAds.MaxNativeAd;

/**
 * What an adapter tells MAX of a native ad.
 */
public interface MaxNativeAdAdapterListener {
    void onNativeAdLoaded(MaxNativeAd nativeAd, Bundle extraInfo);

    void onNativeAdLoadFailed(MaxAdapterError adapterError);

    void onNativeAdClicked();

    void onNativeAdDisplayed(Bundle extraInfo);

    void onNativeAdClicked(Bundle extraInfo);
}
