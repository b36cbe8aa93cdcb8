package com.cytatix.ad.applovin;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.sdk.AppLovinSdk;

import java.util.Map;

import app.applovin.BaseAd;
import app.applovin.NativeBannerAd;
import app.applovin.NativeInterstitialAd;
import app.sdk.SdkManager;

/**
 * What the app calls to show ads, and the spot every ad component reports to. start() starts the
 * AppLovin SDK once and joins each component with the activity and a layer of its own in the
 * app's layout; the ad unit ids come from SdkManager's config.
 */
public class ApplovinAd {

    public interface Callback {
        void onSuccess(String type);

        void onFailure(String type, String reason);
    }

    /**
     * The AppLovin SDK, started by the first start() and kept for the process.
     */
    public static AppLovinSdk sdk;
    /**
     * Set by TpAdapter while a TopOn banner is held, so a second one is not offered.
     */
    public static boolean bannerAdReady = false;
    public static boolean customNetworkUsed = false;
    public static int pendingAdCount = 0;
    /**
     * How long, in ms, TpAdapter keeps a loaded interstitial; 0 keeps it until shown.
     */
    public static long interstitialCacheValidTime = 0L;
    /**
     * How many requests at or above the last rejected eCPM TpAdapter refuses before it tries again.
     */
    public static int bidRetryLimit = 3;

    public Callback callback;

    public boolean bannerShowing = false;
    public boolean bannerHidden = false;
    public String bannerPosition = "bottom_center";
    public int marginLeft = 0;
    public int marginTop = 0;
    public int marginRight = 0;
    public int marginBottom = 0;
    /**
     * Banner size in dp; -999 keeps the config's size.
     */
    public int bannerWidthOverride = -999;
    public int bannerHeightOverride = -999;

    public boolean displayed = false;
    public long retryTime = 0L;
    /**
     * Seconds a loaded interstitial stays fresh, unless the config says otherwise.
     */
    public long loadTimeoutSec = 3600L;
    public String nativeStyle = "";
    public boolean retryAllowed = true;

    public ApplovinBannerManager banner;
    public ApplovinInterstitialAd interstitial;
    public ApplovinRewardAd reward;
    public NativeBannerAd nativeBanner;
    public NativeInterstitialAd nativeInterstitial;

    private Activity activity;
    private RelativeLayout nativeBannerLayer;
    private String[] nativeBannerIds;

    public void start(Activity activity, RelativeLayout layout, Callback callback) {
        this.activity = activity;
        this.callback = callback;
        if (sdk == null) {
            sdk = AppLovinSdk.getInstance(activity);
            sdk.initializeSdk(configuration -> SdkManager.log("AppLovin started, country " + configuration.getCountryCode()));
        }

        banner = new ApplovinBannerManager();
        banner.setup(this, activity, SdkManager.getConfigString("max_banner_id"), 0, layer(layout));

        interstitial = new ApplovinInterstitialAd();
        interstitial.setup(this, activity, SdkManager.getConfigString("max_interstitial_id"), 0, layer(layout));

        reward = new ApplovinRewardAd();
        reward.init(activity, this, SdkManager.getConfigString("max_reward_id"));

        nativeBannerIds = SdkManager.getConfigString("max_native_banner_ids").split(",");
        nativeBannerLayer = layer(layout);
        nativeBanner = new NativeBannerAd();
        nativeBanner.setup(this, activity, nativeBannerIds[0], 0, nativeBannerLayer);

        nativeInterstitial = new NativeInterstitialAd();
        nativeInterstitial.setup(this, activity, SdkManager.getConfigString("max_native_interstitial_id"), 0, layer(layout));
    }

    /**
     * A full-size layer of the app's layout for one component, which may empty it at will.
     */
    private RelativeLayout layer(RelativeLayout layout) {
        RelativeLayout layer = new RelativeLayout(activity);
        layout.addView(layer, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return layer;
    }

    public void showBanner() {
        bannerHidden = false;
        banner.showBanner();
    }

    public void hideBanner() {
        bannerHidden = true;
        bannerShowing = false;
        banner.removeBanners();
    }

    public void showInterstitial() {
        interstitial.tryShowAd();
    }

    public void showRewardedVideo() {
        reward.show();
    }

    public void showNativeBanner() {
        nativeBanner.show();
    }

    public void closeNativeBanner() {
        nativeBanner.destroyAds();
    }

    public void showNativeInterstitial() {
        nativeInterstitial.onVisible();
    }

    public void closeNativeInterstitial() {
        nativeInterstitial.closeAd();
    }

    /**
     * Moves the native banner to the index-th configured id and shows it; past the last id it
     * stays empty.
     */
    public void loadBanner(int index) {
        if (index >= nativeBannerIds.length) {
            SdkManager.log("native banner: no id left after " + index);
            return;
        }
        nativeBanner.destroyAds();
        nativeBanner.setup(this, activity, nativeBannerIds[index], index, nativeBannerLayer);
        nativeBanner.show();
    }

    /**
     * An interstitial is ready for the show that tryShowAd asked for.
     */
    public void attachListener(BaseAd ad) {
        ad.showAdNow();
    }

    public void onAdReady(NativeInterstitialAd ad) {
        ad.onReady();
    }

    public void onAdClosed() {
        callback.onSuccess("NativeInterstitial");
    }

    /**
     * The interstitial's state; 1 is closed, which ends its show.
     */
    public void setStatus(int status) {
        if (status == 1) {
            callback.onSuccess("Interstitial");
        }
    }

    public void onShowStart() {
        SdkManager.logEvent("show_start");
    }

    public void onLoaded(MaxAd ad) {
        SdkManager.logEvent("loaded " + ad.getFormat().getLabel() + " " + ad.getNetworkName());
    }

    public void onDisplayed() {
        SdkManager.logEvent("displayed");
    }

    public void onImpression() {
        SdkManager.logEvent("impression");
    }

    public void reportRevenue(MaxAd ad) {
        SdkManager.reportStringEvent("revenue " + ad.getFormat().getLabel() + " " + ad.getNetworkName(), String.valueOf(ad.getRevenue()));
    }

    public static void reportRevenue(double revenue, int type) {
        SdkManager.reportStringEvent("revenue type " + type, String.valueOf(revenue));
    }

    public void onRevenuePaid() {
        SdkManager.logEvent("revenue_paid");
    }

    public void reportAdRevenue(String platform, String source, String format, String sourceId, double revenue, String currency, int precision) {
        SdkManager.reportStringEvent("revenue " + format + " " + platform + " " + source + " " + sourceId, revenue + " " + currency + " precision " + precision);
    }

    public void logRevenueEvent(Map<String, Object> data) {
        SdkManager.reportStringEvent("revenue", data.toString());
    }

    public void logPaidEvent(String key) {
        SdkManager.reportKey(key);
    }
}
