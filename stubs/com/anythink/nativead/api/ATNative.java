// Stand-in for the TopOn (AnyThink) SDK, which no registry here serves: only the members this project calls.
package com.anythink.nativead.api;

import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;

import java.util.Map;

import standin.Demand;

/**
 * Stand-in: loads native ads for one placement from the demand table. The loaded ad is ready until
 * getNativeAd hands it out.
 */
public class ATNative {

    private final String placementId;
    private ATNativeNetworkListener listener;
    private Map<String, Object> localExtra;
    private boolean loading;
    private NativeAd nativeAd;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void setAdListener(ATNativeNetworkListener listener) {
        this.listener = listener;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
        this.localExtra = localExtra;
    }

    /** Answers on the main looper: the ad when the demand table has the placement, else no fill. */
    public void makeAdRequest() {
        loading = true;
        Demand.onMain(() -> {
            loading = false;
            Demand.Ad ad = Demand.find(placementId);
            if (ad == null) {
                nativeAd = null;
                listener.onNativeAdLoadFail(AdError.noFill(placementId));
                return;
            }
            nativeAd = new NativeAd(new ATAdInfo(ad), new ATNativeMaterial(ad));
            listener.onNativeAdLoaded();
        });
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(loading, nativeAd == null ? null : nativeAd.getAdInfo());
    }

    /** Hands out the ready ad, which is then no longer ready; null when none is. */
    public NativeAd getNativeAd() {
        NativeAd ad = nativeAd;
        nativeAd = null;
        return ad;
    }
}
