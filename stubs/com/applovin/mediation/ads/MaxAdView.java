// Stand-in for the AppLovin MAX SDK, which no registry here serves: only the members this project calls.
package com.applovin.mediation.ads;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.adapter.MaxAdapterError;
import com.applovin.sdk.AppLovinSdkUtils;

import java.util.HashMap;
import java.util.Map;

import standin.Demand;

/**
 * A banner of one ad unit, served from the demand table; it shows the ad's title. A loaded ad
 * is displayed and pays its revenue once the view is on screen: right after the load when the
 * view is already attached to a window, else when it is attached.
 */
public class MaxAdView extends FrameLayout {

    private static final AppLovinSdkUtils.Size BANNER_SIZE = new AppLovinSdkUtils.Size(320, 50);

    private final String adUnitId;
    private final TextView titleView;
    private final Map<String, String> extraParameters = new HashMap<>();
    private boolean autoRefresh = true;
    private MaxAdViewAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private MaxAd ad;
    /** Set by a load that filled, cleared when that ad is displayed. */
    private boolean impressionPending;

    public MaxAdView(String adUnitId, Context context) {
        super(context);
        this.adUnitId = adUnitId;
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    public void setExtraParameter(String key, String value) {
        extraParameters.put(key, value);
    }

    public void startAutoRefresh() {
        autoRefresh = true;
    }

    public void stopAutoRefresh() {
        autoRefresh = false;
    }

    /** Answers on the main looper: the ad when the demand table has the ad unit, else no fill. */
    public void loadAd() {
        Demand.onMain(() -> {
            Demand.Ad entry = Demand.find(adUnitId);
            if (entry == null) {
                listener.onAdLoadFailed(adUnitId, MaxAdapterError.NO_FILL);
                return;
            }
            ad = new MaxAd(entry, MaxAdFormat.BANNER, null, BANNER_SIZE);
            titleView.setText(entry.title);
            impressionPending = true;
            listener.onAdLoaded(ad);
            if (isAttachedToWindow()) {
                playImpression();
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (impressionPending) {
            Demand.onMain(this::playImpression);
        }
    }

    private void playImpression() {
        if (!impressionPending) {
            return;
        }
        impressionPending = false;
        listener.onAdDisplayed(ad);
        if (revenueListener != null) {
            revenueListener.onAdRevenuePaid(ad);
        }
    }
}
