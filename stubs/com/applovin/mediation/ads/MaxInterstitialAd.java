// Stand-in for the AppLovin MAX SDK, which no registry here serves: only the members this project calls.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.adapter.MaxAdapterError;

import standin.Demand;

/**
 * A full-screen ad of one ad unit, served from the demand table. MaxRewardedAd is one that
 * rewards.
 */
public class MaxInterstitialAd {

    private final String adUnitId;
    private final MaxAdFormat format;
    private MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;
    /** The entry of the last load that filled, until it is shown. */
    private Demand.Ad loaded;

    public MaxInterstitialAd(String adUnitId, Context context) {
        this(adUnitId, MaxAdFormat.INTERSTITIAL);
    }

    MaxInterstitialAd(String adUnitId, MaxAdFormat format) {
        this.adUnitId = adUnitId;
        this.format = format;
    }

    public void setListener(MaxAdListener listener) {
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
            listener.onAdLoaded(new MaxAd(entry, format, null, null));
        });
    }

    public boolean isReady() {
        return loaded != null;
    }

    /** Plays the loaded ad's life on the main looper: displayed, revenue paid, reward, hidden. */
    public void showAd(String placement, Activity activity) {
        Demand.Ad entry = loaded;
        loaded = null;
        Demand.onMain(() -> {
            if (entry == null) {
                listener.onAdDisplayFailed(null, MaxAdapterError.AD_DISPLAY_FAILED);
                return;
            }
            MaxAd ad = new MaxAd(entry, format, placement, null);
            listener.onAdDisplayed(ad);
            if (revenueListener != null) {
                revenueListener.onAdRevenuePaid(ad);
            }
            reward(ad);
            listener.onAdHidden(ad);
        });
    }

    /** An interstitial grants no reward. */
    void reward(MaxAd ad) {
    }
}
