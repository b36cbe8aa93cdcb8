// Stand-in for the AppLovin MAX SDK, which no registry here serves: only the members this project calls.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;

import standin.Demand;

/**
 * The view of a native ad: a main view holding the ad's parts. A loader renders the ad's title
 * into it; the ad pays its revenue once the view is on screen.
 */
public class MaxNativeAdView extends FrameLayout {

    private final LinearLayout mainView;
    private final ImageView iconImageView;
    private final TextView titleTextView;
    private final TextView advertiserTextView;
    private final TextView bodyTextView;
    private final FrameLayout mediaContentViewGroup;
    private final FrameLayout optionsContentViewGroup;
    private final Button callToActionButton;
    private MaxAd ad;
    private MaxAdRevenueListener revenueListener;
    /** Set when an ad is rendered, cleared when it pays or is destroyed. */
    private boolean impressionPending;

    public MaxNativeAdView(Context context) {
        super(context);
        mainView = new LinearLayout(context);
        mainView.setOrientation(LinearLayout.VERTICAL);
        iconImageView = new ImageView(context);
        titleTextView = new TextView(context);
        advertiserTextView = new TextView(context);
        bodyTextView = new TextView(context);
        mediaContentViewGroup = new FrameLayout(context);
        optionsContentViewGroup = new FrameLayout(context);
        callToActionButton = new Button(context);
        mainView.addView(iconImageView);
        mainView.addView(titleTextView);
        mainView.addView(advertiserTextView);
        mainView.addView(bodyTextView);
        mainView.addView(mediaContentViewGroup);
        mainView.addView(optionsContentViewGroup);
        mainView.addView(callToActionButton);
        addView(mainView);
    }

    public ViewGroup getMainView() {
        return mainView;
    }

    public ImageView getIconImageView() {
        return iconImageView;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public TextView getAdvertiserTextView() {
        return advertiserTextView;
    }

    public TextView getBodyTextView() {
        return bodyTextView;
    }

    public ViewGroup getMediaContentViewGroup() {
        return mediaContentViewGroup;
    }

    public ViewGroup getOptionsContentViewGroup() {
        return optionsContentViewGroup;
    }

    public Button getCallToActionButton() {
        return callToActionButton;
    }

    void render(MaxAd ad, String title, MaxAdRevenueListener revenueListener) {
        this.ad = ad;
        this.revenueListener = revenueListener;
        titleTextView.setText(title);
        impressionPending = true;
    }

    /** Pays now when the view is already on screen; otherwise onAttachedToWindow will. */
    void payWhenShown() {
        if (isAttachedToWindow()) {
            pay();
        }
    }

    /** A destroyed ad pays nothing more and leaves the view. */
    void release(MaxAd destroyed) {
        if (ad == destroyed) {
            ad = null;
            impressionPending = false;
            titleTextView.setText("");
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (impressionPending) {
            Demand.onMain(this::pay);
        }
    }

    private void pay() {
        if (!impressionPending) {
            return;
        }
        impressionPending = false;
        if (revenueListener != null) {
            revenueListener.onAdRevenuePaid(ad);
        }
    }
}
