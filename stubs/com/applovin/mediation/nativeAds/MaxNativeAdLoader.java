// Stand-in for the AppLovin MAX SDK, which no registry here serves: only the members this project calls.
package com.applovin.mediation.nativeAds;

import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.adapter.MaxAdapterError;

import java.util.HashMap;
import java.util.Map;

import standin.Demand;

/**
 * Loads the native ads of one ad unit from the demand table and renders each into a
 * MaxNativeAdView: a new one, or the one the caller gives.
 */
public class MaxNativeAdLoader {

    private final String adUnitId;
    private final Context context;
    private MaxNativeAdListener nativeAdListener;
    private MaxAdRevenueListener revenueListener;
    /** The view each loaded ad was rendered into, until the ad is destroyed. */
    private final Map<MaxAd, MaxNativeAdView> renderedViews = new HashMap<>();

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
        this.context = context;
    }

    public void setNativeAdListener(MaxNativeAdListener nativeAdListener) {
        this.nativeAdListener = nativeAdListener;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    public void loadAd() {
        loadAd(null);
    }

    /**
     * Answers on the main looper: the ad rendered into the view (a new one when none is given)
     * when the demand table has the ad unit, else no fill.
     */
    public void loadAd(MaxNativeAdView nativeAdView) {
        Demand.onMain(() -> {
            Demand.Ad entry = Demand.find(adUnitId);
            if (entry == null) {
                if (nativeAdListener != null) {
                    nativeAdListener.onNativeAdLoadFailed(adUnitId, MaxAdapterError.NO_FILL);
                }
                return;
            }
            MaxNativeAdView view = nativeAdView != null ? nativeAdView : new MaxNativeAdView(context);
            MaxAd ad = new MaxAd(entry, MaxAdFormat.NATIVE, null, null);
            renderedViews.put(ad, view);
            view.render(ad, entry.title, revenueListener);
            if (nativeAdListener != null) {
                nativeAdListener.onNativeAdLoaded(view, ad);
            }
            view.payWhenShown();
        });
    }

    public void destroy(MaxAd ad) {
        MaxNativeAdView view = renderedViews.remove(ad);
        if (view != null) {
            view.release(ad);
        }
    }
}
