// Stand-in for the TopOn (AnyThink) SDK, which no registry here serves: only the members this project calls.
package com.anythink.nativead.api;

import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;

import standin.Demand;

/**
 * Stand-in: one loaded native ad. Rendering it into an ATNativeAdView is its impression, heard on
 * the main looper; the views its prepare info lists for clicks report clicks.
 */
public class NativeAd {

    private final ATAdInfo adInfo;
    private final ATNativeMaterial material;
    private ATNativeEventListener eventListener;
    private ATNativeDislikeListener dislikeListener;

    NativeAd(ATAdInfo adInfo, ATNativeMaterial material) {
        this.adInfo = adInfo;
        this.material = material;
    }

    public ATNativeMaterial getAdMaterial() {
        return material;
    }

    public ATAdInfo getAdInfo() {
        return adInfo;
    }

    public void setNativeEventListener(ATNativeEventListener listener) {
        this.eventListener = listener;
    }

    /** Kept; the stand-in has no close control of its own, the caller's close view closes the ad. */
    public void setDislikeCallbackListener(ATNativeDislikeListener listener) {
        this.dislikeListener = listener;
    }

    /** Puts the ad's view in the container in place of what it held; the impression follows. */
    public void renderAdContainer(ATNativeAdView container, View adView) {
        container.removeAllViews();
        if (adView != null) {
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            container.addView(adView);
        }
        Demand.onMain(() -> {
            if (eventListener != null) {
                eventListener.onAdImpressed(container, adInfo);
            }
        });
    }

    /** A click on any view of the info's click list is the ad's click. */
    public void prepare(ATNativeAdView container, ATNativePrepareInfo info) {
        if (info.clickViews == null) {
            return;
        }
        for (View view : info.clickViews) {
            if (view != null) {
                view.setOnClickListener(clicked -> {
                    if (eventListener != null) {
                        eventListener.onAdClicked(container, adInfo);
                    }
                });
            }
        }
    }

    /** After this the ad reports nothing more. */
    public void destory() {
        eventListener = null;
        dislikeListener = null;
    }
}
