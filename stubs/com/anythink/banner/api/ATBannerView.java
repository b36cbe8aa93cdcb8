// Stand-in for the TopOn (AnyThink) SDK, which no registry here serves: only the members this project calls.
package com.anythink.banner.api;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATNativeAdCustomRender;
import com.anythink.core.api.ATNativeAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNativeMaterial;

import java.util.Map;

import standin.Demand;

/**
 * Stand-in: a banner view that loads its placement from the demand table. A filled ad becomes the
 * view's child: for a native ad, the view the custom render makes from it; else its title. The ad
 * is ready until it is shown, which is when the view is in a window.
 */
public class ATBannerView extends FrameLayout {

    private String placementId;
    private Map<String, Object> localExtra;
    private ATNativeAdCustomRender customRender;
    private ATBannerListener listener;
    private boolean loading;
    private Demand.Ad readyAd;
    private ATAdInfo readyInfo;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
        this.localExtra = localExtra;
    }

    public void setNativeAdCustomRender(ATNativeAdCustomRender customRender) {
        this.customRender = customRender;
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    /** Answers on the main looper: the ad when the demand table has the placement, else no fill. */
    public void loadAd() {
        loading = true;
        Demand.onMain(() -> {
            loading = false;
            Demand.Ad ad = Demand.find(placementId);
            if (ad == null) {
                readyAd = null;
                readyInfo = null;
                listener.onBannerFailed(AdError.noFill(placementId));
                return;
            }
            readyAd = ad;
            readyInfo = new ATAdInfo(ad);
            timeUpRefreshView();
            listener.onBannerLoaded();
            if (isAttachedToWindow()) {
                showReady();
            }
        });
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(loading, readyInfo);
    }

    /** Puts the ready ad's view in this banner in place of what it showed. */
    public void timeUpRefreshView() {
        if (readyAd == null) {
            return;
        }
        View adView;
        if (readyAd.isNative && customRender != null) {
            adView = customRender.getMediationViewFromNativeAd(
                    new ATNativeAdInfo(new ATNativeMaterial(readyAd)), readyInfo);
        } else {
            TextView titleView = new TextView(getContext());
            titleView.setText(readyAd.title);
            adView = titleView;
        }
        removeAllViews();
        if (adView != null) {
            addView(adView);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        showReady();
    }

    /** The ready ad is shown: the listener hears it on the main looper and it is no longer ready. */
    private void showReady() {
        ATAdInfo shown = readyInfo;
        if (shown == null) {
            return;
        }
        readyAd = null;
        readyInfo = null;
        Demand.onMain(() -> listener.onBannerShow(shown));
    }
}
