// Stand-in for the TopOn (AnyThink) SDK, which no registry here serves: only the members this project calls.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;

import standin.Demand;

/**
 * Stand-in: a rewarded video that loads its placement from the demand table. The loaded ad is
 * ready until shown.
 */
public class ATRewardVideoAd {

    private final String placementId;
    private ATRewardVideoListener listener;
    private boolean loading;
    private ATAdInfo readyInfo;

    public ATRewardVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    /** Answers on the main looper: the ad when the demand table has the placement, else no fill. */
    public void load() {
        loading = true;
        Demand.onMain(() -> {
            loading = false;
            Demand.Ad ad = Demand.find(placementId);
            if (ad == null) {
                readyInfo = null;
                listener.onRewardedVideoAdFailed(AdError.noFill(placementId));
                return;
            }
            readyInfo = new ATAdInfo(ad);
            listener.onRewardedVideoAdLoaded();
        });
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(loading, readyInfo);
    }

    public boolean isAdReady() {
        return readyInfo != null;
    }

    /**
     * Plays the ready ad on the main looper: started, ended, rewarded, closed. Without a ready ad
     * it does nothing.
     */
    public void show(Activity activity) {
        ATAdInfo info = readyInfo;
        if (info == null) {
            return;
        }
        readyInfo = null;
        Demand.onMain(() -> {
            listener.onRewardedVideoAdPlayStart(info);
            listener.onRewardedVideoAdPlayEnd(info);
            listener.onReward(info);
            listener.onRewardedVideoAdClosed(info);
        });
    }
}
