// Stand-in for the AppLovin MAX SDK, which no registry here serves: only the members this project calls.
package com.applovin.mediation.adapter.listeners;

import android.os.Bundle;
import android.view.View;

import com.applovin.mediation.adapter.MaxAdapterError;

/**
 * What an adapter tells MAX of a banner. Each event comes without or with extra info.
 */
public interface MaxAdViewAdapterListener {
    void onAdViewAdLoaded(View adView);

    void onAdViewAdLoadFailed(MaxAdapterError adapterError);

    void onAdViewAdCollapsed();

    void onAdViewAdDisplayed();

    void onAdViewAdHidden();

    void onAdViewAdClicked();

    void onAdViewAdDisplayFailed(MaxAdapterError adapterError);

    void onAdViewAdExpanded();

    void onAdViewAdLoaded(View adView, Bundle extraInfo);

    void onAdViewAdCollapsed(Bundle extraInfo);

    void onAdViewAdDisplayed(Bundle extraInfo);

    void onAdViewAdHidden(Bundle extraInfo);

    void onAdViewAdClicked(Bundle extraInfo);

    void onAdViewAdDisplayFailed(MaxAdapterError adapterError, Bundle extraInfo);

    void onAdViewAdExpanded(Bundle extraInfo);
}
