// Stand-in for the AppLovin MAX SDK, which no registry here serves: only the members this project calls.
package com.applovin.mediation.ads;

import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

/**
 * The rewarded ad of one ad unit, served from the demand table: its show rewards the user before
 * it is hidden.
 */
public class MaxRewardedAd extends MaxInterstitialAd {

    private MaxRewardedAdListener rewardedListener;

    private MaxRewardedAd(String adUnitId) {
        super(adUnitId, MaxAdFormat.REWARDED);
    }

    /** A new ad object on each call, so no loaded ad outlives its caller (or a test). */
    public static MaxRewardedAd getInstance(String adUnitId, Context context) {
        return new MaxRewardedAd(adUnitId);
    }

    public void setListener(MaxRewardedAdListener listener) {
        rewardedListener = listener;
        super.setListener(listener);
    }

    @Override
    void reward(MaxAd ad) {
        rewardedListener.onUserRewarded(ad, MaxReward.ONE);
    }
}
