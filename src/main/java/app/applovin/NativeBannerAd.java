/*
 * Loads AppLovin native ads into the caller's layout and replaces each shown ad with the next one
 * that arrives. setup must run first: it stores the spot, activity and layout, adds an empty
 * bottom-centred container, and creates the loader with a revenue listener and a native-ad
 * listener. requestAd and show start a load. The load callback destroys the previous ad, builds a
 * fresh container sized by the spot's nativeStyle, and places the ad view and close button in it.
 * A failed load passes control back to the spot with index + 1 unless the retry condition holds. A
 * click starts a new load when refresh is enabled.
 */
package app.applovin;

import util.DisplayUtil;
import app.keys.KeyResolver;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.config.AdEvent;
import app.config.AdFormat;
import app.config.EncodedStringTable;
import app.config.StringConstants;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.cytatix.ad.applovin.ApplovinAd;

import app.sdk.SdkManager;

/**
 * Shows a native ad bottom-centred in the caller's layout, with an optional close button. Config
 * overrides are read in setup and read again on every load, so a changed value applies from the
 * next ad on.
 */
public class NativeBannerAd extends MaxNativeAdListener {
    /**
     * The owning spot. Revenue callbacks are forwarded to it, and loadBanner is called on it when
     * a load fails.
     */
    private ApplovinAd ad = null;
    private Activity activity;
    private MaxNativeAdLoader adLoader;
    Configuration config = null;
    int orientation = 0;
    private int width = -2;

    private int height = -1;
    private boolean refreshEnabled = true;
    private String adUnitId = "";
    /**
     * This ad's position in the spot's sequence; a failed load asks the spot for position index +
     * 1.
     */
    private int index = -1;
    /**
     * Size in dp, converted to pixels each time the button is added.
     */
    private int closeButtonSize = 18;
    private int closeButtonMargin = -1;
    ImageView closeButton;
    /**
     * Opacity from 0 to 1. The config value is scaled by 0.1, so a value of "5" gives 0.5.
     */
    private float closeButtonAlpha = 1.f;
    private boolean closeButtonEnabled = true;

    /**
     * The ad currently shown. It is destroyed when a newer ad replaces it or when destroyAds runs.
     */
    private MaxAd currentAd;
    private MaxAd pendingAd;

    /**
     * The caller's layout, which this class fills and empties. adContainer sits inside it and is
     * rebuilt on each load.
     */
    private RelativeLayout container;
    private RelativeLayout adContainer;

    RelativeLayout.LayoutParams adLayoutParams;

    // Adds the close button on top of the ad
    private void addCloseButton(){
        // With the button disabled, nothing is added and the ad can only be removed by calling
        // destroyAds.
        if(!closeButtonEnabled){
            return;
        }
        // The button is created once and then reused. Its click listener and margins are set only
        // here.
        if (closeButton == null){
            closeButton = new ImageView(activity);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    DisplayUtil.dpToPx(activity, closeButtonSize),
                    DisplayUtil.dpToPx(activity, closeButtonSize)
            );

            closeButton.setImageResource(ImageRes.closeIcon);

            params.topMargin = DisplayUtil.dpToPx(activity, 2.0F);
            params.leftMargin = DisplayUtil.dpToPx(activity, 2.0F);

            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   destroyAds();
                }
            });
            closeButton.setLayoutParams(params);
        }
        // Size and alpha are applied on every add, so a config change reaches the next ad.
        closeButton.getLayoutParams().width = closeButton.getLayoutParams().height = DisplayUtil.dpToPx(activity, closeButtonSize);
        closeButton.setAlpha(closeButtonAlpha);
        // The button is added after the ad view, so RelativeLayout draws it on top. It must have
        // no parent at this point; the load callback empties the old adContainer first.
        adContainer.addView(closeButton);
    }

    /**
     * Destroy all ads and clean the container
     */
    public void destroyAds() {
        // Both layouts are emptied, and adContainer is no longer attached to container. The next
        // loaded ad builds a new adContainer.
        if (adContainer != null && adContainer.getChildCount() > 0) {
            adContainer.removeAllViews();
        }
        if (container != null && container.getChildCount() > 0) {
            container.removeAllViews();
        }
        if (currentAd != null) {
            // currentAd is only set by the loader's callback, so adLoader is already non-null
            // here.
            adLoader.destroy(currentAd);
            currentAd = null;
        }
    }

    /**
     * Must run before requestAd or show, because those use adLoader, and the callbacks use
     * container and activity.
     */
    public void setup(final ApplovinAd spot, Activity rootActivity, String adUnitId, int index, RelativeLayout rootLayout) {
        this.index = index;
        this.ad = spot;
        this.activity = rootActivity;
        this.adUnitId = adUnitId;
        container = rootLayout;
        config = rootActivity.getResources().getConfiguration();
        orientation = config.orientation;

        String refreshKey = KeyResolver.resolve(StringConstants.refreshEnabledKey);
        if(SdkManager.hasConfigKey(refreshKey)) {
            refreshEnabled = SdkManager.getConfigBoolean(refreshKey);
        }

        String closeEnabledKey = KeyResolver.resolve(StringConstants.closeEnabledKey);
        if(SdkManager.hasConfigKey(closeEnabledKey)) {
            closeButtonEnabled = SdkManager.getConfigBoolean(closeEnabledKey);
        }
        String closeSizeKey = KeyResolver.resolve(StringConstants.closeSizeKey);
        if(SdkManager.hasConfigKey(closeSizeKey)) {
            closeButtonSize = SdkManager.getConfigInt(closeSizeKey);
        }
        String closeAlphaKey = KeyResolver.resolve(StringConstants.closeAlphaKey);
        if(SdkManager.hasConfigKey(closeAlphaKey)) {
            // Float.valueOf throws NumberFormatException if the string is not numeric. A value of
            // "8" gives alpha 0.8.
            closeButtonAlpha = (float) (Float.valueOf(SdkManager.getConfigString(closeAlphaKey)) * 0.1);
        }

        // A wrap-content placeholder at the bottom centre. It is replaced as soon as the first ad
        // loads.
        this.adContainer = new RelativeLayout(activity);
        adLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        adLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        adLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        this.adContainer.setLayoutParams(adLayoutParams);
        container.addView(this.adContainer);
        adLoader = new MaxNativeAdLoader(this.adUnitId, this.activity);
        adLoader.setRevenueListener(new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(MaxAd ad) {
                ad.getRevenue();
                spot.reportRevenue(ad);
                // The parameter named ad shadows the field, so the spot field is reached through
                // NativeBannerAd.this.
                NativeBannerAd.this.ad.onRevenuePaid();
                SdkManager.reportChannelEvent(AdFormat.BANNER, AdEvent.AD_ID_REQUEST_SUCCESS);
                SdkManager.reportKey(EncodedStringTable.bannerRevenuePaid);
                SdkManager.reportKey(EncodedStringTable.bannerRevenue);
            }
        });
        adLoader.setNativeAdListener(new MaxNativeAdListener() {
            @Override
            public void onNativeAdLoaded(final MaxNativeAdView nativeAdView, final MaxAd ad) {
                SdkManager.reportKey(EncodedStringTable.bannerLoaded);

                // The same overrides are read again on every load, so a config change takes effect
                // on this ad.
                String refreshKey = KeyResolver.resolve(StringConstants.refreshEnabledKey);
                if(SdkManager.hasConfigKey(refreshKey)) {
                    refreshEnabled = SdkManager.getConfigBoolean(refreshKey);
                }

                String closeEnabledKey = KeyResolver.resolve(StringConstants.closeEnabledKey);
                if(SdkManager.hasConfigKey(closeEnabledKey)) {
                    closeButtonEnabled = SdkManager.getConfigBoolean(closeEnabledKey);
                }
                String closeSizeKey = KeyResolver.resolve(StringConstants.closeSizeKey);
                if(SdkManager.hasConfigKey(closeSizeKey)) {
                    closeButtonSize = SdkManager.getConfigInt(closeSizeKey);
                }
                String closeAlphaKey = KeyResolver.resolve(StringConstants.closeAlphaKey);
                if(SdkManager.hasConfigKey(closeAlphaKey)) {
                    // Same 0.1 scaling as in setup, done in two steps.
                    closeButtonAlpha = Float.valueOf(SdkManager.getConfigString(closeAlphaKey));
                    closeButtonAlpha *= 0.1;
                }

                // Cleanup any pre-existing native ad to prevent memory leaks.
                if ( currentAd != null ) {
                    adLoader.destroy( currentAd );
                }
                currentAd = ad;

                // Emptying the old adContainer detaches the reused close button, so addCloseButton
                // can add it to the new container without an exception.
                if(adContainer != null && adContainer.getChildCount() > 0){
                    adContainer.removeAllViews();
                }
                // Removes the old adContainer, which is still a child of container, so the layout
                // holds only the new one.
                if (container.getChildCount() > 0 || adContainer == null) {
                    container.removeAllViews();
                }
                adContainer = new RelativeLayout(activity);
                // If nativeStyle equals the resolved size key, the box is 300 by 200 dp; otherwise
                // it is 360 by 120 dp. Both are pinned bottom-centre.
                if(spot.nativeStyle.equals(KeyResolver.resolve(StringConstants.sizeTypeKey))){
                    adLayoutParams = new RelativeLayout.LayoutParams(
                            DisplayUtil.dpToPx(activity, 300.0F), DisplayUtil.dpToPx(activity, 200.0F)
                    );
                } else {
                    adLayoutParams = new RelativeLayout.LayoutParams(
                            DisplayUtil.dpToPx(activity, 360.0F), DisplayUtil.dpToPx(activity, 120.0F)
                    );
                }

                adLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                adLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                container.addView(adContainer, adLayoutParams);

                adContainer.addView(nativeAdView);
                addCloseButton();
            }

            @Override
            public void onNativeAdLoadFailed(final String adUnitId, final MaxError error) {
                SdkManager.reportKey(EncodedStringTable.bannerLoadFailed);
                // Only when the retry key exists, is true, and spot.retryAllowed is set is the
                // skip reported and nothing more done. In any other case the spot moves on; for
                // example, index 2 leads to loadBanner(3).
                if(SdkManager.hasConfigKey(KeyResolver.resolve(StringConstants.retryEnabledKey)) && SdkManager.getConfigBoolean(KeyResolver.resolve(StringConstants.retryEnabledKey)) && spot.retryAllowed) {
                    SdkManager.reportKey(EncodedStringTable.bannerRetrySkipped);
                } else {
                    spot.loadBanner(NativeBannerAd.this.index + 1);
                }
            }

            @Override
            public void onNativeAdClicked(final MaxAd ad) {
                SdkManager.reportKey(EncodedStringTable.bannerClicked);
                // A click starts a new load when refresh is enabled. The new ad then replaces the
                // clicked one in the load callback.
                if(refreshEnabled) {
                    requestAd();
                }
            }
        });
    }

    /**
     * adLoader is null until setup has run, so an earlier call only reports a failure key.
     */
    public void requestAd(){
        if(adLoader != null){
            adLoader.loadAd();
            SdkManager.reportKey(EncodedStringTable.bannerRequested);
        } else  {
            SdkManager.reportKey(KeyResolver.resolve(StringConstants.loadFailedKey));
        }
    }

    /**
     * Makes the layout visible and requests an ad. Nothing appears until onNativeAdLoaded places
     * the view.
     */
    public void show(){
        SdkManager.reportKey(KeyResolver.resolve(StringConstants.showKey));
        if(container != null){
            container.setVisibility(View.VISIBLE);
        }
        requestAd();
    }
}
