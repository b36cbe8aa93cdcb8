// Stand-in for Google Mobile Ads, which no registry here serves: only the members this project calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import standin.Demand;

/**
 * Stand-in: a banner view that loads its ad unit from the demand table. A filled ad's title is the
 * view's child; the ad is held until shown, which is when the view is in a window: the impression,
 * then the paid event with the entry's revenue.
 */
public class AdView extends FrameLayout {

    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;
    private OnPaidEventListener onPaidEventListener;
    private ResponseInfo responseInfo;
    private Demand.Ad loadedAd;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void setOnPaidEventListener(OnPaidEventListener onPaidEventListener) {
        this.onPaidEventListener = onPaidEventListener;
    }

    /** The response of the latest filled load, or null before one. */
    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    /** Answers on the main looper: the ad when the demand table has the unit, else no fill. */
    public void loadAd(AdRequest request) {
        Demand.onMain(() -> {
            Demand.Ad ad = Demand.find(adUnitId);
            if (ad == null) {
                adListener.onAdFailedToLoad(new LoadAdError("no fill for ad unit " + adUnitId));
                return;
            }
            loadedAd = ad;
            responseInfo = new ResponseInfo(new AdapterResponseInfo(ad));
            TextView titleView = new TextView(getContext());
            titleView.setText(ad.title);
            removeAllViews();
            addView(titleView);
            adListener.onAdLoaded();
            if (isAttachedToWindow()) {
                showLoaded();
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        showLoaded();
    }

    /** The held ad is shown: impression, then paid event, on the main looper. */
    private void showLoaded() {
        Demand.Ad ad = loadedAd;
        if (ad == null) {
            return;
        }
        loadedAd = null;
        Demand.onMain(() -> {
            adListener.onAdImpression();
            onPaidEventListener.onPaidEvent(new AdValue(AdValue.PRECISE, "USD", Math.round(ad.revenue * 1_000_000)));
        });
    }
}
