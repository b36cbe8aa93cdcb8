// Stand-in for the AppLovin MAX SDK, which no registry here serves: only the members this project calls.
package com.applovin.mediation.adapter.listeners;

import android.os.Bundle;

import com.applovin.mediation.MaxReward;
import com.applovin.mediation.adapter.MaxAdapterError;

/**
 * What an adapter tells MAX of a rewarded ad. Each event comes without or with extra info.
 */
public interface MaxRewardedAdapterListener {
    void onRewardedAdLoaded();

    void onRewardedAdLoadFailed(MaxAdapterError adapterError);

    void onRewardedAdDisplayed();

    void onRewardedAdHidden();

    void onRewardedAdClicked();

    void onUserRewarded(MaxReward reward);

    void onRewardedAdDisplayFailed(MaxAdapterError adapterError);

    void onRewardedAdLoaded(Bundle extraInfo);

    void onRewardedAdDisplayed(Bundle extraInfo);

    void onRewardedAdHidden(Bundle extraInfo);

    void onRewardedAdClicked(Bundle extraInfo);

    void onRewardedAdDisplayFailed(MaxAdapterError adapterError, Bundle extraInfo);

    void onUserRewarded(MaxReward reward, Bundle extraInfo);
}
