/*
 * Loads an AppLovin native ad and shows it as a 400 by 300 dp box centred over the caller's
 * layout, with an optional close button. setup stores the spot and layout, reads config overrides,
 * adds the box, and creates the loader with its listeners. requestAd starts a load only while no
 * loaded ad is waiting. The load callback stores the view, sets ready, and calls spot.onAdReady.
 * onReady puts the stored view on screen and clears ready, and closeAd removes it and reports the
 * close to the spot. onHidden and onVisible decide whether to request a new ad or report the one
 * already held.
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

import org.json.JSONException;
import org.json.JSONObject;

public class NativeInterstitialAd extends BaseAd {
    private ApplovinAd ad = null;
    private Activity activity;
    private MaxNativeAdLoader adLoader;
    Configuration config = null;
    int orientation = 0;

    private int width = -2;
    private int height = -1;
    /**
     * Set to true by onHidden and to false by onVisible, just before each of them requests an ad.
     */
    public boolean showRequested = false;
    /**
     * True from a successful load until onReady displays the ad; while it is true, requestAd does
     * nothing.
     */
    private Boolean ready = false;
    /**
     * The view from the latest load, attached by onReady.
     */
    MaxNativeAdView nativeView;
    private String adUnitId = "";
    private int index = -1;
    private int closeButtonSize = 18;
    private int closeButtonMargin = -1;
    ImageView closeButton;
    private float closeButtonAlpha = 1.f;
    private boolean closeButtonEnabled = true;
    /**
     * Read from the retry key, in setup and on every load.
     */
    private boolean skipEnabled = false;
    private MaxAd currentAd;
    private MaxAd placeholderAd;
    private RelativeLayout container;
    private RelativeLayout adContainer;
    /**
     * 400 by 300 dp, centred in the parent. Built once in setup and reused each time onReady
     * reattaches adContainer.
     */
    RelativeLayout.LayoutParams layoutParams;

    @Override
    public boolean isRewarded() {
        return false;
    }

    // Adds the close button on top of the ad
    private void addCloseButton(){
        if(!closeButtonEnabled){
            return;
        }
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
                    // Unlike the banner, a click here goes through closeAd, so the spot is told
                    // the ad closed.
                    closeAd();
                }
            });
            closeButton.setLayoutParams(params);
        }
        // Size and alpha are applied on every add, so a config change reaches the next ad.
        closeButton.getLayoutParams().width = closeButton.getLayoutParams().height = DisplayUtil.dpToPx(activity, closeButtonSize);
        closeButton.setAlpha(closeButtonAlpha);
        // onReady empties adContainer before calling this, so the reused button has no parent when
        // it is added.
        adContainer.addView(closeButton);
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onHidden() {
        // Requests a new ad only if none is loaded and waiting.
        if (!ready.booleanValue()) {
            showRequested = true;
            requestAd();
        }
    }

    @Override
    public void onVisible() {
        if (container != null) {
            container.setVisibility(View.VISIBLE);
        }
        // An ad that is already loaded is reported to the spot at once; otherwise a load is
        // started.
        if (ready.booleanValue()) {
            ad.onAdReady(this);
        } else {
            showRequested = false;
            requestAd();
        }
    }

    @Override
    public void onReady() {
        // Cleared first, so requestAd may load the next ad while this one is on screen.
        ready = false;
        // Removes the previous ad view and the close button so both can be added again below.
        if(adContainer != null && adContainer.getChildCount() > 0){
            adContainer.removeAllViews();
        }
        // Emptying container detaches adContainer, which setup added, so it can be added again
        // below without throwing.
        if (container.getChildCount() > 0 || adContainer == null) {
            container.removeAllViews();
        }
        // Expects nativeView to have been set by onNativeAdLoaded.
        container.addView(adContainer, layoutParams);
        adContainer.addView(nativeView);
        addCloseButton();
    }

    public void closeAd() {
        // Clears the spot's retryAllowed flag, which the banner's failure handler also checks.
        ad.retryAllowed = false;
        // Empties only the outer layout. adContainer keeps its children until onReady clears them.
        if (container != null && container.getChildCount() > 0) {
            container.removeAllViews();
        }
        if (currentAd != null) {
            adLoader.destroy(currentAd);
            currentAd = null;
        }
        // The spot is notified only after the view is removed and the ad is destroyed.
        ad.onAdClosed();
    }

    @Override
    public String getPlacement() {
        return "";
    }

    /**
     * Holds this instance so the anonymous listener can pass it to spot.onAdReady; inside that
     * listener, this would mean the listener.
     */
    private NativeInterstitialAd owner = null;
    public void setup(final ApplovinAd spot, Activity rootActivity, String adUnitId, int index, RelativeLayout adContainer) {
        this.owner = this;

        this.index = index;
        this.ad = spot;
        this.activity = rootActivity;
        this.adUnitId = adUnitId;
        container = adContainer;
        config = rootActivity.getResources().getConfiguration();
        orientation = config.orientation;

        // Reads closeKey, not the banner's closeEnabledKey. Alpha below also uses its own key,
        // closeAlphaKeyAlt.
        String closeEnabledKey = KeyResolver.resolve(StringConstants.closeKey);
        if(SdkManager.hasConfigKey(closeEnabledKey)) {
            closeButtonEnabled = SdkManager.getConfigBoolean(closeEnabledKey);
        }

        String closeSizeKey = KeyResolver.resolve(StringConstants.closeSizeKey);
        if(SdkManager.hasConfigKey(closeSizeKey)) {
            closeButtonSize = SdkManager.getConfigInt(closeSizeKey);
        }

        String retryKey = KeyResolver.resolve(StringConstants.retryEnabledKey);
        if(SdkManager.hasConfigKey(retryKey)) {
            skipEnabled = SdkManager.getConfigBoolean(retryKey);
        }

        String closeAlphaKey = KeyResolver.resolve(StringConstants.closeAlphaKeyAlt);
        if(SdkManager.hasConfigKey(closeAlphaKey)) {
            // The config value is scaled by 0.1, so "6" gives alpha 0.6. A non-numeric string
            // throws NumberFormatException.
            closeButtonAlpha = (float) (Float.valueOf(SdkManager.getConfigString(closeAlphaKey)) * 0.1);
        }

        this.adContainer = new RelativeLayout(this.activity);
        layoutParams = new RelativeLayout.LayoutParams(
                DisplayUtil.dpToPx(activity, 400.0F), DisplayUtil.dpToPx(activity, 300.0F)
        );
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        this.adContainer.setLayoutParams(layoutParams);
        container.addView(this.adContainer);

        adLoader = new MaxNativeAdLoader(adUnitId, this.activity);
        adLoader.setRevenueListener(new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(MaxAd ad) {
                ad.getRevenue();
                spot.reportRevenue(ad);
                NativeInterstitialAd.this.ad.onRevenuePaid();
                SdkManager.reportChannelEvent(AdFormat.INTERSTITIAL, AdEvent.AD_ID_REQUEST_SUCCESS);
                SdkManager.reportKey(EncodedStringTable.interstitialRevenuePaid);
                SdkManager.reportKey(EncodedStringTable.interstitialRevenue);

                try{
                    JSONObject parameters = new JSONObject();
                    parameters.put(KeyResolver.resolve(StringConstants.countryKey), ApplovinAd.sdk.getConfiguration().getCountryCode());
                    parameters.put(KeyResolver.resolve(StringConstants.networkKey), ad.getNetworkName());
                    parameters.put(KeyResolver.resolve(StringConstants.adUnitKey), ad.getAdUnitId());
                    parameters.put(KeyResolver.resolve(StringConstants.formatKey), ad.getFormat().getLabel());
                    parameters.put(KeyResolver.resolve(StringConstants.placementKey), ad.getPlacement());
                    parameters.put(KeyResolver.resolve(StringConstants.creativeKey), ad.getCreativeId());
                    parameters.put(KeyResolver.resolve(StringConstants.revenueKey), ad.getRevenue());
                } catch (JSONException jsonException) {
                }

            }
        });

        adLoader.setNativeAdListener(
                new MaxNativeAdListener() {
                    // Error
                    @Override
                    public void onNativeAdLoadFailed(final String adUnitId, final MaxError error) {
                        // A failed load is only reported. There is no retry, and ready stays
                        // false, so a later requestAd tries again.
                        SdkManager.reportKey(EncodedStringTable.interstitialLoadFailed);
                    }

                    // Loaded
                    @Override
                    public void onNativeAdLoaded(final MaxNativeAdView nativeAdView, final MaxAd ad) {
                        SdkManager.reportKey(EncodedStringTable.interstitialLoaded);
                        // Refresh the close button settings
                        String closeEnabledKey = KeyResolver.resolve(StringConstants.closeKey);
                        if(SdkManager.hasConfigKey(closeEnabledKey)) {
                            closeButtonEnabled = SdkManager.getConfigBoolean(closeEnabledKey);
                        }

                        String closeSizeKey = KeyResolver.resolve(StringConstants.closeSizeKey);
                        if(SdkManager.hasConfigKey(closeSizeKey)) {
                            closeButtonSize = SdkManager.getConfigInt(closeSizeKey);
                        }

                        String retryKey = KeyResolver.resolve(StringConstants.retryEnabledKey);
                        if(SdkManager.hasConfigKey(retryKey)) {
                            skipEnabled = SdkManager.getConfigBoolean(retryKey);
                        }

                        String closeAlphaKey = KeyResolver.resolve(StringConstants.closeAlphaKeyAlt);
                        if(SdkManager.hasConfigKey(closeAlphaKey)) {
                            closeButtonAlpha = Float.valueOf(SdkManager.getConfigString(closeAlphaKey));
                            closeButtonAlpha *= 0.1;
                        }

                        // Keeps the loaded ad in the field that BaseAd holds.
                        NativeInterstitialAd.this.loadedAd = ad;

                        // Frees the previously loaded ad before the reference to it is
                        // overwritten.
                        if ( currentAd != null ) {
                            adLoader.destroy( currentAd );
                        }

                        currentAd = ad;

                        nativeView = nativeAdView;
                        // Set before the spot is notified, so the spot sees this ad as ready and
                        // requestAd will not start another load.
                        ready = true;
                        SdkManager.reportKey(EncodedStringTable.interstitialReady);
                        spot.onAdReady( owner );

                    }

                    @Override
                    public void onNativeAdClicked(final MaxAd ad) {
                        SdkManager.reportKey(EncodedStringTable.interstitialClicked);
                    }
                });
            }

    /**
     * Does nothing before setup and while a loaded ad is waiting to be shown.
     */
    public void requestAd(){
        // Does nothing before setup or while a loaded ad is waiting to be shown.
        if(adLoader != null && !ready.booleanValue()){
            adLoader.loadAd();
            SdkManager.reportKey(EncodedStringTable.interstitialRequested);
        }
    }
}
