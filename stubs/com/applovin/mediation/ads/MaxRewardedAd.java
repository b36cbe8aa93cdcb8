// Stand-in for the AppLovin MAX SDK, which no registry here serves: only the members this project calls.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.adapter.MaxAdapterError;

import standin.Demand;

/**
 * The rewarded ad of one ad unit, served from the demand table.
 */
public class MaxRewardedAd {

    private final String adUnitId;
    private MaxRewardedAdListener listener;
    private MaxAdRevenueListener revenueListener;
    /** The entry of the last load that filled, until it is shown. */
    private Demand.Ad loaded;

    private MaxRewardedAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** A new ad object on each call, so no loaded ad outlives its caller (or a test). */
    public static MaxRewardedAd getInstance(String adUnitId, Context context) {
        return new MaxRewardedAd(adUnitId);
    }

    public void setListener(MaxRewardedAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    /** Answers on the main looper: the ad when the demand table has the ad unit, else no fill. */
    public void loadAd() {
        Demand.onMain(() -> {
            Demand.Ad entry = Demand.find(adUnitId);
            if (entry == null) {
                listener.onAdLoadFailed(adUnitId, MaxAdapterError.NO_FILL);
                return;
            }
            loaded = entry;
            listener.onAdLoaded(new MaxAd(entry, MaxAdFormat.REWARDED, null, null));
        });
    }

    public boolean isReady() {
        return loaded != null;
    }

    /** Plays the loaded ad's life on the main looper: displayed, revenue paid, rewarded, hidden. */
    public void showAd(String placement, Activity activity) {
        Demand.Ad entry = loaded;
        loaded = null;
        Demand.onMain(() -> {
            if (entry == null) {
                listener.onAdDisplayFailed(null, MaxAdapterError.AD_DISPLAY_FAILED);
                return;
            }
            MaxAd ad = new MaxAd(entry, MaxAdFormat.REWARDED, placement, null);
            listener.onAdDisplayed(ad);
            if (revenueListener != null) {
                revenueListener.onAdRevenuePaid(ad);
            }
            listener.onUserRewarded(ad, MaxReward.ONE);
            listener.onAdHidden(ad);
        });
    }
}
