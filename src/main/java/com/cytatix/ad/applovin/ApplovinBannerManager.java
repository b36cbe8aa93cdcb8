/*
 * Runs one banner slot that switches between an AppLovin MAX banner and, when an AdMob banner unit
 * is configured, an AdMob banner; a TopOn banner, when configured, is loaded so that its outcome
 * can be recorded and logged. setup builds two containers inside the caller's layout, creates the
 * ad views and starts loading. Each network's load callback either shows its banner at once or
 * keeps it pending (maxPending, admobLoaded) for showBanner. displayedType records which container
 * is on screen. The maxLoadEnabled and admobLoadEnabled flags are cleared by reloadBanner, and
 * they decide whether an arriving ad shows at once and whether a failed load falls back to the
 * other network's pending ad.
 */
package com.cytatix.ad.applovin;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.anythink.banner.api.ATBannerExListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

import app.config.AdFormat;
import app.config.AdNetwork;
import app.config.EncodedStringTable;
import app.config.StringConstants;
import app.sdk.SdkManager;
import util.DisplayUtil;
import app.keys.KeyResolver;

/**
 * Registered as the MAX view's listener in setup, so MAX load, display and hide events arrive
 * through the overrides at the end of this class.
 */
public class ApplovinBannerManager implements MaxAdViewAdListener {

    private Activity activity;

    private MaxAdView maxBanner = null;
    private ApplovinAd ad;

    /**
     * Placement of whichever container is shown; each show method re-adds its container with it.
     * Built once in setup and replaced on every updateLayoutParams call.
     */
    private RelativeLayout.LayoutParams layoutParams;

    private RelativeLayout bannerParent;
    private RelativeLayout maxContainer;
    private RelativeLayout admobContainer;
    /**
     * Touch-consuming overlay laid over the MAX banner; created on first need by showClickLock and
     * reused after that.
     */
    private RelativeLayout clickBlocker = null;
    private String adUnitId = "";
    private int bannerIndex = -1;
    /**
     * Last MAX ad to load; showClickLock matches its network name and returns false while this is
     * still null.
     */
    private MaxAd maxAd = null;

    Configuration configuration;
    int orientation = 1;
    AppLovinSdkUtils.Size adSize;

    private int loadCount = 0;

    private int lastState = -1;

    int minHeightDp = 70;
    int maxWidthDp = 420;

    int minWidthDp = 30;
    int maxHeightDp = 300;

    /**
     * Defaults only; setup and updateLayoutParams overwrite them from config or orientation.
     */
    int heightDp = 55;
    int widthDp = 320;

    boolean isLandscape = false;

    /**
     * Carries only the click-lock hide timer; hideClickLock and showClickLock clear every pending
     * message on it, so nothing else can be queued here.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private Handler uiHandler = new Handler(Looper.getMainLooper());
    private long refreshIntervalMs = 5000;//ms
    /**
     * Set in setup just before the first loads; reportFirstLoad measures elapsed seconds from it.
     */
    private long loadStartTime = 0;
    private boolean maxPending = false;//max已加载，等待展示
    private boolean toponLoaded = false;//topon
    private boolean admobLoaded = false;//admob已加载，等待展示
    private boolean admobLoadEnabled = true;//当前是否允许进行admob轮询
    private boolean maxLoadEnabled = true;//当前是否允许进行max轮询

    /**
     * reloadBanner treats 0 and 1 alike (both reload MAX); AdMob's onAdLoaded shows immediately
     * only while this is still 0.
     */
    private int displayedType = 0;//正在显示的类型 0:默认 1:max 2:admob

    /**
     * Each flag makes its log line fire once per manager instance.
     */
    boolean firstLoadReported = false;
    boolean toponReported = false;
    boolean admobReported = false;
    boolean maxReported = false;

    /**
     * Logs only when an AdMob banner unit is configured. costTime is whole seconds by integer
     * division, so 2500 ms gives 2. The first success from any network is logged once, and each
     * network's first outcome (success or failure) is logged once; later calls for the same
     * network only reach the first check.
     */
    private void reportFirstLoad(String type, boolean isSuccess) {
        if (!SdkManager.hasConfigKey("admob_banner_id")) return;
        long costTime = (System.currentTimeMillis() - loadStartTime) / 1000;
        if (!firstLoadReported && isSuccess) {
            firstLoadReported = true;
            SdkManager.log(type + "-Banner\u9996\u6b21\u4f18\u5148\u52a0\u8f7d\u6210\u529f");
        }
        if (type.equals("max") && !maxReported) {
            maxReported = true;
            SdkManager.log(type + "-Banner\u9996\u6b21\u52a0\u8f7d" + (!isSuccess ? "\u5931\u8d25" : "\u6210\u529f") + "-" + costTime + "\u79d2");
        } else if (type.equals("topon") && !toponReported) {
            toponReported = true;
            SdkManager.log(type + "-Banner\u9996\u6b21\u52a0\u8f7d" + (!isSuccess ? "\u5931\u8d25" : "\u6210\u529f") + "-" + costTime + "\u79d2");
        } else if (type.equals("admob") && !admobReported) {
            admobReported = true;
            SdkManager.log(type + "-Banner\u9996\u6b21\u52a0\u8f7d" + (!isSuccess ? "\u5931\u8d25" : "\u6210\u529f") + "-" + costTime + "\u79d2");
        }
    }

    /**
     * Clearing bannerParent detaches the MAX container too, so only the AdMob container stays
     * attached, placed with the current layoutParams.
     */
    private void showAdmobBanner() {
        displayedType = 2;

        if (bannerParent != null) {
            bannerParent.setVisibility(View.VISIBLE);
            if (bannerParent.getChildCount() > 0) bannerParent.removeAllViews();
        }

        bannerParent.addView(admobContainer, layoutParams);
        // Emptying the container detaches admobBanner from its previous placement; a view can have
        // only one parent, so addView below would throw otherwise.
        if (admobContainer != null) {
            if (admobContainer.getChildCount() > 0) admobContainer.removeAllViews();
        }

        admobContainer.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams childParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(activity, heightDp));
        childParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        admobContainer.addView(admobBanner, childParams);

        if (admobContainer != null) {
            if (admobContainer.getChildCount() > 0) ad.bannerShowing = true;
        }

        // The pending AdMob ad is now consumed, and resumeMaxBanner starts a MAX preload so the
        // next showBanner has something to switch to.
        admobLoaded = false;

        resumeMaxBanner();
    }

    /**
     * Mirrors showAdmobBanner for MAX: it swaps the MAX container into the parent, clears
     * maxPending, and then re-arms AdMob loading even if showing threw.
     */
    private void showMaxBanner() {
        displayedType = 1;
        try {
            if (bannerParent != null) {
                bannerParent.setVisibility(View.VISIBLE);
                if (bannerParent.getChildCount() > 0) bannerParent.removeAllViews();
            }

            bannerParent.addView(maxContainer, layoutParams);
            // Emptying also drops any click blocker that was attached, so showClickLock re-adds it
            // after the banner, where it draws on top.
            if (maxContainer != null) {
                if (maxContainer.getChildCount() > 0) maxContainer.removeAllViews();
            }

            maxContainer.addView(maxBanner);

            // Runs after the banner is added so the overlay sits above it; when no lock applies,
            // any blocker left from an earlier lock is hidden.
            if (!showClickLock()) hideClickLock();//没有屏蔽，隐藏

            maxContainer.setVisibility(View.VISIBLE);

            if (maxContainer != null) {
                if (maxContainer.getChildCount() > 0) ad.bannerShowing = true;
            }

            maxPending = false;
        } catch (Exception ex) {
            ex.printStackTrace();
            SdkManager.log("\u9ed8\u8ba4Banner\u5c55\u793a\u65f6\u4ea7\u751f\u5f02\u5e38-" + ex.getMessage());
        }

        //显示后继续load admob
        tryLoadAdmob();
    }

    private void loadAdmobBanner() {
        // Does nothing when no AdMob unit is configured, because createAdmobBanner is never called
        // and admobBanner stays null.
        if (admobBanner != null) {
            AdRequest adRequest = new AdRequest.Builder().build();
            admobBanner.loadAd(adRequest);
        }
    }

    /**
     * With an AdMob unit configured, MAX auto-refresh is stopped so each MAX load comes only from
     * resumeMaxBanner or reloadBanner; without one, MAX refreshes on its own.
     */
    private void loadMaxBanner() {
        if (maxBanner != null) {
            maxBanner.setExtraParameter(KeyResolver.resolve(StringConstants.MAX_LOAD_EXTRA_KEY), "true");
            maxBanner.loadAd();

            if(SdkManager.hasConfigKey("admob_banner_id")){
                //Banner预加载后，Max禁止自动刷新
                maxBanner.setExtraParameter(KeyResolver.resolve(StringConstants.MAX_NO_REFRESH_EXTRA_KEY), "true");
                maxBanner.stopAutoRefresh();
            }else {
                //无Admob Banner 正常开启自动刷新功能
                maxBanner.startAutoRefresh();
            }

            SdkManager.log(EncodedStringTable.MAX_LOAD_REQUESTED);
        }
    }

    /**
     * Requests a TopOn banner at full screen width and 50 dp tall, both converted to pixels. Its
     * listener only records the outcome; the view is never added to a container here.
     */
    private void loadToponBanner() {
        Map<String, Object> localExtras = new HashMap<>();
        localExtras.put("key_width", this.activity.getResources().getDisplayMetrics().widthPixels);
        localExtras.put("key_height", DisplayUtil.dpToPx(activity, 50));
        localExtras.put("ad_choices_placement", 3);

        ATBannerView mBannerView = new ATBannerView(this.activity);
        mBannerView.setPlacementId(SdkManager.getConfigString("topon_test_banner_id"));
        mBannerView.setLocalExtra(localExtras);
        mBannerView.setBannerAdListener(new ATBannerExListener() {
            @Override
            public void onDeeplinkCallback(boolean b, ATAdInfo atAdInfo, boolean b1) {

            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {

            }

            @Override
            public void onBannerLoaded() {
                toponLoaded = true;
                reportFirstLoad("topon", true);
            }

            @Override
            public void onBannerFailed(AdError adError) {
                reportFirstLoad("topon", false);
            }

            @Override
            public void onBannerClicked(ATAdInfo atAdInfo) {
            }

            @Override
            public void onBannerShow(ATAdInfo atAdInfo) {

            }

            @Override
            public void onBannerClose(ATAdInfo atAdInfo) {

            }

            @Override
            public void onBannerAutoRefreshed(ATAdInfo atAdInfo) {

            }

            @Override
            public void onBannerAutoRefreshFail(AdError adError) {

            }
        });
        mBannerView.loadAd();
    }

    /**
     * Sets MAX into preload mode: onAdLoaded will store the ad as pending instead of showing it.
     * No request is made while an ad is already waiting.
     */
    public void resumeMaxBanner() {
        maxLoadEnabled = true;
        if (!maxPending) {
            loadMaxBanner();
        }
    }

    /**
     * Sets AdMob into preload mode, the counterpart of resumeMaxBanner, and requests only when no
     * AdMob ad is already waiting.
     */
    private void tryLoadAdmob() {
        admobLoadEnabled = true;
        if (!admobLoaded) {
            loadAdmobBanner();
        }
    }

    //返回是否已经屏蔽
    public boolean showClickLock() {
        try {
            // The config object maps network-name fragments to lock seconds. The first key found,
            // case-insensitively, inside the MAX ad's network name gives the time, and an all_lock
            // entry overrides any match. Example: network "AppLovin" with key applovin set to 2.5
            // locks for 2500 ms.
            if (SdkManager.hasConfigKey(KeyResolver.resolve(StringConstants.CLICK_LOCK_CONFIG))) {
                if (maxAd == null) return false;

                //获取配置表
                String networkName = maxAd.getNetworkName();

                boolean hasLock = false;
                double timeLock = 3.0;

                JSONObject networks = SdkManager.getConfigObject(KeyResolver.resolve(StringConstants.CLICK_LOCK_CONFIG));
                Iterator<String> ks = networks.keys();
                while (ks.hasNext()) {
                    String k = ks.next();
                    if (networkName.toLowerCase().contains(k.toLowerCase())) {
                        hasLock = true;
                        timeLock = networks.getDouble(k);
                        break;
                    }
                }

                if (networks.has("all_lock")) {
                    hasLock = true;
                    timeLock = networks.getDouble("all_lock");
                }

                if (!hasLock) return false;

                SdkManager.log("Banner\u5e7f\u544a\u70b9\u51fb\u533a\u57df\u5f00\u542f\u63a7\u5236-Network-" + networkName + "-time-" + timeLock);

                // longValue truncates, so 2.0004 s becomes 2000 ms.
                Double lockMillis = timeLock * 1000;

                //已屏蔽，创建View
                if (clickBlocker == null) {
                    clickBlocker = new RelativeLayout(activity);

                    // Because it is clickable, the overlay consumes touches, and the banner
                    // underneath never receives them until the view is hidden.
                    clickBlocker.setClickable(true); // 关键！

                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    maxContainer.addView(clickBlocker, params);
                } else {
                    // The blocker may still hang on an earlier container, so it is detached first;
                    // addView throws for a view that already has a parent.
                    if (clickBlocker.getParent() != null) {
                        ((ViewGroup) clickBlocker.getParent()).removeView(clickBlocker);
                    }
                    maxContainer.addView(clickBlocker);
                }

                clickBlocker.setVisibility(View.VISIBLE);

                //倒计时后隐藏
                // An earlier lock's pending hide is dropped so that it can't end this one early.
                mainHandler.removeCallbacksAndMessages(null);
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideClickLock();
                    }
                }, lockMillis.longValue());

                // Any exception in the lookup, including a missing or non-numeric entry, falls
                // through to false, and the blocker stays as it was.
                return true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return false;
    }
    /**
     * Must run before any other method, because it creates the views, containers and layoutParams
     * they use. Height comes from config, then 60 dp in portrait, else the 55 dp default. Width
     * comes from config, then MATCH_PARENT in portrait, else 320 dp.
     */
    public void setup(ApplovinAd applovinAd, Activity activity, String unitId, int index, RelativeLayout layout) {

        this.adUnitId = unitId;
        this.bannerIndex = index;
        this.maxBanner = new MaxAdView(unitId, activity);

        this.bannerParent = layout;
        this.maxContainer = new RelativeLayout(activity);
        this.admobContainer = new RelativeLayout(activity);

        this.activity = activity;

        configuration = activity.getResources().getConfiguration();
        orientation = configuration.orientation;
        isLandscape = (orientation == Configuration.ORIENTATION_LANDSCAPE);

        if(SdkManager.hasConfigKey("banner_default_height")) {
            heightDp = SdkManager.getConfigInt("banner_default_height");
        } else if (!isLandscape) {
            heightDp = 60;
        }

        if(SdkManager.hasConfigKey("banner_default_width")) {
            widthDp = SdkManager.getConfigInt("banner_default_width");
        } else if(!isLandscape){
            // updateLayoutParams passes values of 1 or less through without dp conversion.
            widthDp = RelativeLayout.LayoutParams.MATCH_PARENT;
        }

        // Placeholder placement until showBanner calls updateLayoutParams; it is only used to
        // attach the still-invisible containers.
        layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, DisplayUtil.dpToPx(this.activity, heightDp));

        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);//底部
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        // 设置容器的背景色
        admobContainer.setBackgroundColor(Color.WHITE);

        bannerParent.addView(admobContainer, layoutParams);

        this.ad = applovinAd;

        bannerParent.addView(maxContainer, layoutParams);

        this.maxBanner.setListener(this);

        //监听广告收益
        this.maxBanner.setRevenueListener(new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(MaxAd ad) {
                ad.getRevenue();
                applovinAd.reportRevenue(ad);

                // Matching is case-insensitive by substring, and the flag is static, so it is
                // shared by every manager.
                if (ad.getNetworkName().toLowerCase().contains("customnetwork")) {
                    ApplovinAd.customNetworkUsed = true;
                }
            }
        });


        int heightPx = DisplayUtil.dpToPx(this.activity, heightDp);

        // Fills the MAX container's width at the configured height, pinned to its bottom.
        RelativeLayout.LayoutParams innerParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPx);
        innerParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        innerParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        maxBanner.setBackgroundColor(Color.WHITE);
        maxBanner.setLayoutParams(innerParam);

        maxContainer.setVisibility(View.INVISIBLE);//默认为不显示；
        admobContainer.setVisibility(View.INVISIBLE);


        //加载第一个广告
        loadStartTime = System.currentTimeMillis();

        //topon
        if (SdkManager.hasConfigKey("topon_test_banner_id")) {
            loadToponBanner();
        }
        if (SdkManager.hasConfigKey("admob_banner_id")) {
            createAdmobBanner();
        }
        loadBanners();

    }//setup

    //Admob
    AdView admobBanner;

    /**
     * In landscape the adaptive size is asked for a 320 dp width; in portrait it uses the full
     * screen width from getAdaptiveSize.
     */
    public void createAdmobBanner() {

        String adId = SdkManager.getConfigString("admob_banner_id");
        admobBanner = new AdView(activity);

        admobBanner.setBackgroundColor(Color.WHITE);

        // 设置广告单元 ID
        admobBanner.setAdUnitId(adId);

        // 设置广告尺寸 (使用自适应 Banner 尺寸)
        AdSize adSize = isLandscape ? AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, 320) : getAdaptiveSize();
        admobBanner.setAdSize(adSize);

        admobBanner.setOnPaidEventListener(new OnPaidEventListener() {
            @Override
            public void onPaidEvent(AdValue adValue) {
                // 获取价格和货币代码
                double revenue = adValue.getValueMicros() / 1000000d; // 微单位转换为货币单位
                String currencyCode = adValue.getCurrencyCode();

                if (revenue <= 0 || currencyCode == null || currencyCode.isEmpty()){
                    SdkManager.log("AdmobBanner \u5c55\u793a\u5f02\u5e38\uff01");
                    return;
                }

                ResponseInfo responseInfo = admobBanner.getResponseInfo();
                AdapterResponseInfo loadedAdapterResponseInfo = responseInfo.getLoadedAdapterResponseInfo();
                Map<String, Object> fireReportData = new HashMap<String, Object>();
                fireReportData.put("currency", currencyCode);
                fireReportData.put("revenue", revenue);
                fireReportData.put("adPlatform", "Admob");
                ad.reportAdRevenue("AdMob", loadedAdapterResponseInfo.getAdSourceInstanceName(), "Banner", loadedAdapterResponseInfo.getAdSourceInstanceId(), revenue, currencyCode, adValue.getPrecisionType());
                ad.logRevenueEvent(fireReportData);

                SdkManager.reportAdImpression(loadedAdapterResponseInfo.getAdSourceName(), adId, AdFormat.BANNER.displayName, loadedAdapterResponseInfo.getAdSourceId(), revenue, AdFormat.BANNER.id, false, AdNetwork.ADMOB.displayName);
            }
        });

        admobBanner.setAdListener(new AdListener() {

            @Override
            public void onAdImpression() {
                // The ad is now on screen, so it no longer counts as pending for showBanner.
                admobLoaded = false;
                ad.bannerShowing = true;

                SdkManager.log(EncodedStringTable.BANNER_DISPLAYED);
                SdkManager.log(EncodedStringTable.AD_IMPRESSION);
            }

            @Override
            public void onAdLoaded() {
                // 广告加载成功
                reportFirstLoad("admob", true);

                SdkManager.log(EncodedStringTable.BANNER_LOADED);
                //没有可以展示的
                if (!ad.bannerHidden && displayedType == 0) {
                    showAdmobBanner();
                } else {
                    if (admobLoadEnabled || ad.bannerHidden) {
                        admobLoaded = true;//准备好了
                    }
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // 广告加载失败
                reportFirstLoad("admob", false);

                SdkManager.log(EncodedStringTable.BANNER_FAILED);
                // When an AdMob reload for display fails and a MAX ad is waiting, MAX fills the
                // slot; otherwise nothing happens until the next tryLoadAdmob.
                if (!admobLoadEnabled && maxPending) {
                    SdkManager.log("AdmobBanner\u52a0\u8f7d\u5931\u8d25\u66ff\u8865\u5c55\u793aMax Banner");
                    showMaxBanner();
                    return;
                }
            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdClicked() {
                SdkManager.log(EncodedStringTable.BANNER_CLICKED);
            }

            @Override
            public void onAdClosed() {
                SdkManager.log(EncodedStringTable.BANNER_CLOSED);
            }
        });
    }

    /**
     * Screen pixels over density give the width in dp, truncated: 1080 px at density 2.75 gives
     * 392 dp.
     */
    public AdSize getAdaptiveSize() {
        // 获取屏幕宽度
        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        int screenWidth = (int) (displayMetrics.widthPixels / displayMetrics.density); // 转换为 DP
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this.activity, screenWidth);
    }
    /**
     * Detaches the ad views but keeps displayedType and the pending flags, so a later show method
     * re-adds the views. MAX auto-refresh stops only if its container had children.
     */
    public void removeBanners(){
        if (maxContainer != null && maxContainer.getChildCount() > 0) {
            maxContainer.removeAllViews();
            if(maxBanner != null)maxBanner.stopAutoRefresh();
        }

        if (admobContainer != null && admobContainer.getChildCount() > 0) {
            admobContainer.removeAllViews();
        }
    }

    /**
     * Also drops every queued message on mainHandler, including the scheduled hide from
     * showClickLock.
     */
    public void hideClickLock() {
        try {
            if (clickBlocker != null) {
                clickBlocker.setVisibility(View.INVISIBLE);
            }
            if (mainHandler != null) {
                mainHandler.removeCallbacksAndMessages(null);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onAdLoaded(MaxAd maxAd) {

        // Stored for showClickLock, which reads the network name of this ad.
        this.maxAd = maxAd;
        adSize = maxAd.getSize();

        ad.onLoaded(maxAd);

        reportFirstLoad("max", true);

        SdkManager.log(EncodedStringTable.BANNER_LOADED);

        // Shows at once only after reloadBanner asked MAX for display and the banner is not
        // hidden; in preload mode or while hidden, the ad waits as pending for showBanner.
        if (!maxLoadEnabled && !ad.bannerHidden) {
            showMaxBanner();
        } else {
            maxPending = true;
        }
    }

    @Override
    public void onAdLoadFailed(String s, MaxError maxError) {
        SdkManager.log(EncodedStringTable.MAX_LOAD_FAILED);

        //不允许进行max轮询时
        if (!maxLoadEnabled && admobLoaded) {
            SdkManager.log("MaxBanner\u52a0\u8f7d\u5931\u8d25\u66ff\u8865\u5c55\u793aAdmobBanner");
            showAdmobBanner();
            return;
        }
    }

    /**
     * Reloads the network on screen (MAX when nothing or MAX is shown, AdMob when AdMob is) and
     * clears its preload flag, so the arriving ad is shown rather than held.
     */
    public void reloadBanner() {
        if (displayedType < 2) {
            maxLoadEnabled = false;
            loadMaxBanner();
        } else {
            admobLoadEnabled = false;
            loadAdmobBanner();
        }
    }

    public void loadBanners() {
        if (SdkManager.hasConfigKey("admob_banner_id")) {
            tryLoadAdmob();
        }
        resumeMaxBanner();
    }

    /**
     * Layout is refreshed first so the show method attaches its container with the new placement.
     * A pending MAX ad wins over a pending AdMob ad; with neither, a display reload is started.
     */
    public void showBanner() {
        SdkManager.log(EncodedStringTable.SHOW_BANNER);
        updateLayoutParams();//优先于加载
        if (maxPending) {
            showMaxBanner();
        } else if (admobLoaded) {
            showAdmobBanner();
        } else {
            reloadBanner();
        }
    }

    public void updateLayoutParams() {
        // Config is read again on each call, so changes made after setup take effect here.
        if(SdkManager.hasConfigKey("banner_default_height")) {
            heightDp = SdkManager.getConfigInt("banner_default_height");
        }

        if(SdkManager.hasConfigKey("banner_default_width")) {
            widthDp = SdkManager.getConfigInt("banner_default_width");
        }

        int layoutWidth = widthDp;
        int layoutHeight = heightDp;

        // -999 in the ad's overrides means unset, leaving the config or setup value.
        int newAdWidth = ad.bannerWidthOverride;
        if(newAdWidth != -999) layoutWidth = newAdWidth;
        int newAdHeight = ad.bannerHeightOverride;
        if(newAdHeight != -999) layoutHeight = newAdHeight;

        SdkManager.bannerWidthDp = layoutWidth;
        SdkManager.bannerHeightDp = layoutHeight;

        // 大于1时按dp换算，否则直接作为布局常量使用
        int latestWidth = layoutWidth > 1 ? DisplayUtil.dpToPx(activity, layoutWidth) : layoutWidth;
        int latestHeight = layoutHeight > 1 ? DisplayUtil.dpToPx(activity, layoutHeight) : layoutHeight;

        layoutParams = new RelativeLayout.LayoutParams(latestWidth, latestHeight);

        switch (ad.bannerPosition) {
            case "top_left":
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);//顶部
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                break; // 左上

            case "top_center":
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);//顶部
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                break; // 上中

            case "top_right":
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);//顶部
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                break; // 右上

            case "bottom_left":
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);//底部
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                break; // 左下

            case "bottom_center":
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);//底部
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                break; // 底中

            case "bottom_right":
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);//底部
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                break; // 右下

            // An unknown position adds no alignment rules, so the container sits at the parent's
            // top-left.
            default:
                break;
        }

        layoutParams.setMargins(DisplayUtil.dpToPx(activity, ad.marginLeft), DisplayUtil.dpToPx(activity, ad.marginTop), DisplayUtil.dpToPx(activity, ad.marginRight), DisplayUtil.dpToPx(activity, ad.marginBottom));

        //只重绘已经显示的广告
        if(displayedType == 1) {
            maxContainer.setLayoutParams(layoutParams);
        } else if(displayedType == 2){
            admobContainer.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onAdClicked(MaxAd maxAd) {
        SdkManager.log(EncodedStringTable.BANNER_CLICKED);
    }

    @Override
    public void onAdCollapsed(MaxAd maxAd) {

    }

    @Override
    public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        SdkManager.log(EncodedStringTable.BANNER_FAILED);
    }

    @Override
    public void onAdDisplayed(MaxAd maxAd) {
        if (maxContainer != null) {
            // Counts as showing only in display mode, after reloadBanner and before the next
            // resumeMaxBanner.
            if (maxContainer.getChildCount() > 0 && !maxLoadEnabled) {
                this.ad.bannerShowing = true;
            }
        }

        SdkManager.log(EncodedStringTable.BANNER_DISPLAYED);
        SdkManager.log(EncodedStringTable.AD_IMPRESSION);

        this.ad.onDisplayed();
    }

    @Override
    public void onAdExpanded(MaxAd maxAd) {

    }

    @Override
    public void onAdHidden(MaxAd maxAd) {
        if (maxContainer != null) {
            // Cleared only when the MAX container holds no views, as after removeBanners.
            if (maxContainer.getChildCount() == 0) {
                this.ad.bannerShowing = false;
            }
        }
    }


}
