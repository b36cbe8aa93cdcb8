// Stand-in for the TopOn (AnyThink) SDK, which no registry here serves: only the members this project calls.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATNativeAdCustomRender;
import com.anythink.core.api.ATNativeAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNativeMaterial;

import standin.Demand;

/**
 * Stand-in: an interstitial that loads its placement from the demand table. The loaded ad is
 * ready until shown. A shown native ad is the view the custom render makes from it, laid over the
 * activity's content until the ad closes.
 */
public class ATInterstitial {

    private final String placementId;
    private ATNativeAdCustomRender customRender;
    private ATInterstitialListener listener;
    private boolean loading;
    private Demand.Ad readyAd;
    private ATAdInfo readyInfo;

    public ATInterstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setNativeAdCustomRender(ATNativeAdCustomRender customRender) {
        this.customRender = customRender;
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    /** Answers on the main looper: the ad when the demand table has the placement, else no fill. */
    public void load() {
        loading = true;
        Demand.onMain(() -> {
            loading = false;
            readyAd = Demand.find(placementId);
            if (readyAd == null) {
                readyInfo = null;
                listener.onInterstitialAdLoadFail(AdError.noFill(placementId));
                return;
            }
            readyInfo = new ATAdInfo(readyAd);
            listener.onInterstitialAdLoaded();
        });
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(loading, readyInfo);
    }

    public boolean isAdReady() {
        return readyInfo != null;
    }

    /** Plays the ready ad on the main looper: shown, then closed. Without a ready ad it does nothing. */
    public void show(Activity activity) {
        Demand.Ad ad = readyAd;
        ATAdInfo info = readyInfo;
        if (info == null) {
            return;
        }
        readyAd = null;
        readyInfo = null;
        Demand.onMain(() -> {
            View adView = null;
            if (ad.isNative && customRender != null) {
                adView = customRender.getMediationViewFromNativeAd(
                        new ATNativeAdInfo(new ATNativeMaterial(ad)), info);
                if (adView != null) {
                    activity.addContentView(adView, new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                }
            }
            listener.onInterstitialAdShow(info);
            if (adView != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            listener.onInterstitialAdClose(info);
        });
    }
}
