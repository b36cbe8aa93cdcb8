/*
 * Connects AppLovin MAX mediation calls to the AnyThink ad SDK for interstitial, rewarded, banner
 * and native ads, including self-rendered native banners and native interstitials. Each load
 * method builds an AdPlacementInfo from the MAX custom parameters and looks at the SDK ad object
 * kept for that format. It then passes on a ready ad, fails while a load is running, or starts a
 * request whose result arrives through one of the inner listener classes. A ready or freshly
 * loaded ad reaches MAX only if checkEcpm accepts its top eCPM against the requested floor. Most
 * rejections store the requested eCPM in per-format static fields, and checkLastEcpm uses them to
 * force fresh requests after repeated bids. Native loads only signal readiness; renderNativeAd,
 * getNativeBannerAdView or showNativeInterAd later build the views and report each impression with
 * revenue before the matching display callback.
 */
package com.applovin.mediation;

import util.DisplayUtil;
import app.keys.KeyResolver;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import app.config.AdFormat;
import app.config.AdNetwork;
import app.config.StringConstants;

import app.sdk.SdkManager;

import app.applovin.AdPlacementInfo;
import app.applovin.IdRes;
import ads.MediationViewFactory;
import app.applovin.ResourceIds;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATNativeAdCustomRender;
import com.anythink.core.api.ATNativeAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.anythink.core.api.IATThirdPartyMaterial;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;
import com.anythink.nativead.api.ATNativeEventExListener;
import com.anythink.nativead.api.ATNativeEventListener;
import com.anythink.nativead.api.ATNativeImageView;
import com.anythink.nativead.api.ATNativeMaterial;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.ATNativePrepareInfo;
import com.anythink.nativead.api.NativeAd;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.applovin.impl.mediation.MaxErrorImpl;
import com.applovin.mediation.adapter.MaxAdViewAdapter;
import com.applovin.mediation.adapter.MaxAdapter;
import com.applovin.mediation.adapter.MaxAdapterError;
import com.applovin.mediation.adapter.MaxInterstitialAdapter;
import com.applovin.mediation.adapter.MaxRewardedAdapter;
import com.applovin.mediation.adapter.listeners.MaxAdViewAdapterListener;
import com.applovin.mediation.adapter.listeners.MaxInterstitialAdapterListener;
import com.applovin.mediation.adapter.listeners.MaxNativeAdAdapterListener;
import com.applovin.mediation.adapter.listeners.MaxRewardedAdapterListener;
import com.applovin.mediation.adapter.parameters.MaxAdapterInitializationParameters;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;
import com.applovin.mediation.adapters.MediationAdapterBase;
import com.applovin.mediation.nativeAds.MaxNativeAd;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkUtils;
import com.cytatix.ad.applovin.ApplovinAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * An instance keeps one SDK ad object per format in its fields, except the banner view, which each
 * banner load replaces. The static fields are shared by every instance in the process: the
 * initialization flag and status, app id and key, load timestamps and last rejected eCPMs. The bid
 * counters, display cache, size maps and native views belong to the instance.
 */
public class TpAdapter
        extends MediationAdapterBase
        implements MaxInterstitialAdapter, MaxRewardedAdapter, MaxAdViewAdapter {

    private static final String TAG = "TpAdapter";
    ATBannerView mBannerView;
    /**
     * Process-wide guard: only the initialize call that flips it from false to true runs SDK
     * setup, and every later call just reports the stored status.
     */
    private static final AtomicBoolean initialized = new AtomicBoolean();
    /**
     * Result of the first setup, returned to every later initialize caller; a caller arriving
     * while the first call is still inside its try block would receive INITIALIZING.
     */
    private static MaxAdapter.InitializationStatus status;
    private static String appId;
    private static String appKey;
    ATInterstitial mInterstitialAd;
    ATRewardVideoAd mRewardVideoAd;
    ATNative mAtNative;
    ATNative mAtNativeBanner;
    ATNative mAtNativeInterstitial;
    private NativeAd mNativeAd;
    private NativeAd mNativeInterAd;
    /**
     * Native banner request size in pixels, filled in initialize from 360 by 75 dp;
     * getNativeBannerAdView reads the same key_width and key_height entries to size its
     * self-rendered view.
     */
    private Map<String, Object> toponNativeBannerLocalMap = new HashMap<>();
    /**
     * Native interstitial request size in pixels, chosen from the orientation at initialize time;
     * loadNativeAd sends this same map, so both native formats request the same size.
     */
    private Map<String, Object> toponNativeInterLocalMap = new HashMap<>();
    private Map<String, Object> toponNativeAdInfoMap = new HashMap<>();
    /**
     * Wall-clock milliseconds of the last completed load, written by the interstitial, rewarded
     * and banner listeners. loadInterstitialAd compares lastLoadedInterstitialAdTime with the
     * cache window, and the initial 0 makes any positive window look expired.
     */
    public static Long lastLoadedRewardAdTime = 0L;
    public static Long lastLoadedInterstitialAdTime = 0L;
    public static Long lastLoadedNativeInterstitialAdTime = 0L;
    public static Long lastLoadedBannerAdTime = 0L;
    /**
     * Requested eCPM most recently rejected, one per format; 0 means none yet. checkEcpm
     * rejections write it, and checkLastEcpm ignores a format while its value is 0 or below.
     */
    private static double lastBannerAdEcpm,
            lastInterAdEcpm,
            lastRewardVideoAdEcpm,
            lastNativeAdEcpm,
            lastNativeInterAdEcpm,
            lastNativeBannerAdEcpm;
    /**
     * When true, initialize turns on the SDK's network debug log and integration check before
     * reading any parameters.
     */
    private static boolean isTestMode = false;
    /**
     * Show ids already reported, shared by the native and native-interstitial impression callbacks
     * so that each show id produces one revenue report and one display callback; entries are never
     * removed.
     */
    Map<String, Boolean> nativeDisplayCache = new HashMap<>();
    /**
     * One ad view reused for every native interstitial show; each show detaches it from its
     * current parent and adds it back into nativeInterAdContainer.
     */
    ATNativeAdView atNativeInterAdView;
    /**
     * Full-screen overlay added to the activity's content on the first native interstitial show;
     * later shows only change its visibility and children.
     */
    RelativeLayout nativeInterAdContainer;
    /**
     * Banner local extras built on the first loadAdViewAd and reused by every later banner, so the
     * pixel width comes from the activity passed on that first call.
     */
    Map<String, Object> localMap = null;
    /**
     * Main-thread handler whose only posted work is the mask timeout from updateClickRange;
     * hideNativeInterView clears it, so a pending timeout does not run after the overlay is
     * hidden.
     */
    Handler timeOutRemove = new Handler(Looper.getMainLooper());
    /**
     * Listener from the latest loadNativeBannerAd call. The event listener set in
     * getNativeBannerAdView reports display and click through it, so a native banner load has to
     * happen before that view is requested.
     */
    MaxAdViewAdapterListener nativeBannerListener;
    /**
     * Count per format, keyed by AdFormat.id, of requests whose eCPM reached the last rejected
     * floor; only checkLastEcpm reads, increments and resets it.
     */
    Map<Integer, Integer> adBidCountCache = new HashMap<>();


    public TpAdapter(AppLovinSdk sdk) {
        super(sdk);
    }

    /**
     * Runs SDK setup once per process. The first call reads app_id and app_key from the server
     * parameters, registers the attribution query as user_id, starts the SDK and fills the native
     * size maps; an exception anywhere in that block ends in INITIALIZED_FAILURE. Both branches
     * call the completion listener synchronously with the stored status.
     */
    @Override
    public void initialize(final MaxAdapterInitializationParameters parameters, final Activity activity, final OnCompletionListener onCompletionListener) {
        //验证初始化状态，确保初始化只发生一次
        if (initialized.compareAndSet(false, true)) {
            status = MaxAdapter.InitializationStatus.INITIALIZING;

            // Prefers the activity's application context and falls back to the base adapter's
            // context when no activity is given.
            Context context;
            if (activity != null) {
                context = activity.getApplicationContext();
            } else {
                context = getApplicationContext();
            }
            // Android 9 and later require a separate WebView data directory for each process. Any
            // process whose name differs from the package name gets its name as the suffix, and
            // this has to run before that process creates a WebView.
            if (Build.VERSION.SDK_INT >= 28) {//Android 9 修复webView多进程问题
                String processName = Application.getProcessName();
                String packageName = context.getPackageName();
                if (!packageName.equals(processName)) {
                    WebView.setDataDirectorySuffix(processName);
                }
            }

            // Debug logging and the integration check are switched on before ATSDK.init, so they
            // are in effect for the init itself.
            if (isTestMode) {
                ATSDK.setNetworkLogDebug(true);
                ATSDK.integrationChecking(getApplicationContext());
            }
            try {
                Bundle serverParameters = parameters.getServerParameters();
                appId = serverParameters.getString("app_id");
                appKey = serverParameters.getString("app_key");
                // The custom map carrying user_id is registered before ATSDK.init is called.
                Map<String, Object> customMap = new HashMap<String, Object>();
                customMap.put("user_id", SdkManager.buildAttributionQuery(context));
                ATSDK.initCustomMap(customMap);
                ATSDK.init(context, appId, appKey);
                // The native interstitial size is fixed by the orientation at initialize time:
                // landscape uses 315 by 288 dp and portrait 340 by 140 dp. A later rotation does
                // not change these values.
                if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    toponNativeInterLocalMap.put("key_width", DisplayUtil.dpToPx(context, 315));
                    toponNativeInterLocalMap.put("key_height", DisplayUtil.dpToPx(context, 288));
                } else {
                    toponNativeInterLocalMap.put("key_width", DisplayUtil.dpToPx(context, 340));
                    toponNativeInterLocalMap.put("key_height", DisplayUtil.dpToPx(context, 140));
                }
                toponNativeBannerLocalMap.put("key_width", DisplayUtil.dpToPx(context, 360));
                toponNativeBannerLocalMap.put("key_height", DisplayUtil.dpToPx(context, 75));

                // Reached only if every call above returned without throwing.
                status = MaxAdapter.InitializationStatus.INITIALIZED_SUCCESS;
            } catch (Exception e) {
                e.printStackTrace();
                status = MaxAdapter.InitializationStatus.INITIALIZED_FAILURE;
            }
            onCompletionListener.onCompletion(status, null);
        } else {
            onCompletionListener.onCompletion(status, null);
        }
    }


    /**********  MaxInterstitialAdapter Methods  **********/
    @Override
    public void loadInterstitialAd(final MaxAdapterResponseParameters parameters, final Activity activity, final MaxInterstitialAdapterListener listener) {

        // Answers a MAX interstitial load from the SDK's ready ad when its cache age, retry count
        // and eCPM allow it. Otherwise it starts a fresh load that InterstitialAdListener answers,
        // or fails at once while a load is already running.
        AdPlacementInfo toponCustomParameter = initCustomParameter(parameters);
        String unitID = toponCustomParameter.placementId;
        // Placement ids of three characters or fewer count as no fill and never reach the SDK; for
        // example "abc" fails here and "b1234" goes on.
        if (unitID.length() <= 3) {
            listener.onInterstitialAdLoadFailed(MaxAdapterError.NO_FILL);
            return;
        }
        // The SDK object is bound to the unit id of the first call, and later calls reuse it even
        // if their id differs.
        if (mInterstitialAd == null) {
            mInterstitialAd = new ATInterstitial(activity, unitID);
        }
        // Status is read before any reload, so the eCPM check below judges the ad that is already
        // cached.
        ATAdStatusInfo statusInfo = mInterstitialAd.checkAdStatus();
        // Native fills served through this interstitial placement are drawn by
        // MediationViewFactory with this call's activity; the renderer is set again on every call.
        mInterstitialAd.setNativeAdCustomRender(new ATNativeAdCustomRender() {
            @Override
            public View getMediationViewFromNativeAd(ATNativeAdInfo ad, ATAdInfo tpOnAdInfo) {
                return MediationViewFactory.createInterstitialView(activity, ad, tpOnAdInfo);
            }
        });
        // Evaluated before the readiness test, so every call whose eCPM reaches the last rejected
        // floor advances the interstitial counter, even when no ad is cached.
        boolean pastRetryLimit = checkLastEcpm(toponCustomParameter, AdFormat.INTERSTITIAL);
        // A true pastRetryLimit skips the cached ad and falls through to the branch below, as if
        // nothing were ready.
        if (mInterstitialAd.isAdReady() && !pastRetryLimit) {
            // A cache window of 0 always counts as valid; otherwise an ad older than the window is
            // reloaded. For example, loaded at 100000 ms, now 160000 ms and a window of 30000 ms
            // gives 60000 ms elapsed, so a new load starts.
            if (!checkCacheAdValidTime(lastLoadedInterstitialAdTime, ApplovinAd.interstitialCacheValidTime)) {//缓存广告过期
                mInterstitialAd.setAdListener(new InterstitialAdListener(listener, toponCustomParameter));
                mInterstitialAd.load();
            } else {//相反
                // A cached ad whose top eCPM misses the floor is refused. The requested eCPM is
                // stored so that checkLastEcpm can count later bids at or above it.
                if (!checkEcpm(statusInfo, toponCustomParameter)) {
                    lastInterAdEcpm = toponCustomParameter.ecpm;
                    listener.onInterstitialAdLoadFailed(MaxAdapterError.NO_FILL);
                } else {
                    listener.onInterstitialAdLoaded();
                }
            }
        } else {
            // Reached when nothing is ready or the retry limit was hit. A load already in progress
            // makes this request fail instead of starting a second load.
            if (statusInfo.isLoading()) {
                listener.onInterstitialAdLoadFailed(MaxAdapterError.INVALID_LOAD_STATE);
            } else {//重新加载广告
                // A new listener is attached for each load, so the callback answers this request's
                // MAX listener and checks against this request's eCPM.
                mInterstitialAd.setAdListener(new InterstitialAdListener(listener, toponCustomParameter));
                mInterstitialAd.load();
            }
        }
    }

    @Override
    public void showInterstitialAd(final MaxAdapterResponseParameters parameters, final Activity activity, final MaxInterstitialAdapterListener listener) {
        // Before showing, the load listener is replaced by one that holds the show-time MAX
        // listener, so display, click and close events reach the caller of this method.
        AdPlacementInfo toponCustomParameter = initCustomParameter(parameters);
        if (mInterstitialAd != null && mInterstitialAd.isAdReady()) {
            mInterstitialAd.setAdListener(new InterstitialAdListener(listener, toponCustomParameter));
            mInterstitialAd.show(activity);
        } else {
            listener.onInterstitialAdDisplayFailed(MaxAdapterError.AD_DISPLAY_FAILED);
        }
    }

    /**
     * Native interstitial version of loadInterstitialAd without the cache-age test. A ready ad is
     * accepted or refused by eCPM, a running load fails the request, and otherwise a request goes
     * out with the native interstitial size map.
     */
    public void loadNativeInterstitialAd(final MaxAdapterResponseParameters parameters, final Activity activity,
                                         final MaxInterstitialAdapterListener listener) {

        AdPlacementInfo toponCustomParameter = initCustomParameter(parameters);
        String unitID = toponCustomParameter.placementId;
        if (unitID.length() <= 3) {
            listener.onInterstitialAdLoadFailed(MaxAdapterError.NO_FILL);
            return;
        }
        // A new listener is built on every call. It reaches the SDK only through the constructor
        // on first use or through setAdListener before a new request; on the cached path it is
        // dropped.
        CustomNativeInterAdListener atNativeInterstitialListener = new CustomNativeInterAdListener(listener, toponCustomParameter,
                activity);
        if (mAtNativeInterstitial == null) {
            mAtNativeInterstitial = new ATNative(activity, unitID, atNativeInterstitialListener);
        }
        ATAdStatusInfo statusInfo = mAtNativeInterstitial.checkAdStatus();
        // Computed before the readiness test, so, as in the interstitial path, every call at or
        // above the last rejected floor advances the counter.
        boolean pastRetryLimit = checkLastEcpm(toponCustomParameter, AdFormat.NATIVE_INTERSTITIAL);
        if (statusInfo.isReady() && !pastRetryLimit) {
            if (!checkEcpm(statusInfo, toponCustomParameter)) {
                lastNativeInterAdEcpm = toponCustomParameter.ecpm;
                listener.onInterstitialAdLoadFailed(MaxAdapterError.NO_FILL);
            } else {
                listener.onInterstitialAdLoaded();
            }
        } else {
            if (statusInfo.isLoading()) {
                listener.onInterstitialAdLoadFailed(MaxAdapterError.INVALID_LOAD_STATE);
            } else {//重新加载广告
                // The listener and size extras are set before makeAdRequest, so the result reaches
                // this call and the ad is requested at the size chosen in initialize.
                mAtNativeInterstitial.setAdListener(atNativeInterstitialListener);
                mAtNativeInterstitial.setLocalExtra(toponNativeInterLocalMap);
                mAtNativeInterstitial.makeAdRequest();
            }
        }
    }

    /**
     * Passes control to showNativeInterAd only when the native interstitial object holds a ready
     * ad; the view work then happens on the UI thread.
     */
    public void showNativeInterstitialAd(final MaxAdapterResponseParameters parameters,
                                         final Activity activity, final MaxInterstitialAdapterListener listener) {
        if (mAtNativeInterstitial != null && mAtNativeInterstitial.checkAdStatus().isReady()) {
            showNativeInterAd(activity, mAtNativeInterstitial, listener);
        } else {
            listener.onInterstitialAdDisplayFailed(MaxAdapterError.AD_DISPLAY_FAILED);
        }

    }

    /**********  MaxRewardedAdapter Methods  **********/

    @Override
    public void loadRewardedAd(final MaxAdapterResponseParameters parameters, final Activity activity, final MaxRewardedAdapterListener listener) {

        // Same flow as the interstitial load but without the cache-age test. Here checkLastEcpm
        // runs only when an ad is ready, because of the short-circuit in the condition below.
        AdPlacementInfo toponCustomParameter = initCustomParameter(parameters);
        String unitID = toponCustomParameter.placementId;
        if (unitID.length() <= 3) {
            listener.onRewardedAdLoadFailed(MaxAdapterError.NO_FILL);
            return;
        }

        if (mRewardVideoAd == null) {
            mRewardVideoAd = new ATRewardVideoAd(activity, unitID);
        }
        ATAdStatusInfo statusInfo = mRewardVideoAd.checkAdStatus();

        if (mRewardVideoAd.isAdReady() && !checkLastEcpm(toponCustomParameter, AdFormat.REWARD_VIDEO)) {
            if (!checkEcpm(statusInfo, toponCustomParameter)) {
                lastRewardVideoAdEcpm = toponCustomParameter.ecpm;
                listener.onRewardedAdLoadFailed(MaxAdapterError.NO_FILL);
            } else {
                listener.onRewardedAdLoaded();
            }
        } else {
            // A rewarded load already in progress is reported as NO_FILL, while the interstitial
            // paths report INVALID_LOAD_STATE for the same case.
            if (statusInfo.isLoading()) {
                listener.onRewardedAdLoadFailed(MaxAdapterError.NO_FILL);
            } else {
                // Attaching a new listener before load ties the result to this request's MAX
                // listener and eCPM floor.
                mRewardVideoAd.setAdListener(new RewardedAdListener(listener, toponCustomParameter));
                mRewardVideoAd.load();
            }
        }
    }

    @Override
    public void showRewardedAd(final MaxAdapterResponseParameters parameters, final Activity activity, final MaxRewardedAdapterListener listener) {
        // The listener is swapped before show so playback, reward and close events reach the MAX
        // listener passed to this call.
        AdPlacementInfo toponCustomParameter = initCustomParameter(parameters);
        if (mRewardVideoAd != null && mRewardVideoAd.isAdReady()) {
            mRewardVideoAd.setAdListener(new RewardedAdListener(listener, toponCustomParameter));
            mRewardVideoAd.show(activity);
        } else {
            listener.onRewardedAdDisplayFailed(MaxAdapterError.AD_DISPLAY_FAILED);
        }
    }

    /**********  MaxAdViewAdapter Methods  **********/

    @Override
    public void loadAdViewAd(final MaxAdapterResponseParameters parameters, final MaxAdFormat adFormat,
                             final Activity activity, final MaxAdViewAdapterListener listener) {

        // Loads a standard banner. Each call creates a new ATBannerView with the shared local
        // extras and a native renderer; then either a ready ad is passed on, a running load fails
        // the request, or loadAd starts a request that AdViewListener answers.
        AdPlacementInfo toponCustomParameter = initCustomParameter(parameters);
        String unitID = toponCustomParameter.placementId;
        if (unitID.length() <= 3) {
            listener.onAdViewAdLoadFailed(MaxAdapterError.NO_FILL);
            return;
        }
        // Built once: the width is the screen width in pixels of the first call's activity and the
        // height is 50 dp in pixels. The AdChoices placement value is passed to the SDK as given.
        if (localMap == null) {
            localMap = new HashMap<>();
            Map<String, Object> localExtraMap = new HashMap<String, Object>();
            //The size of the view as pixels
            localExtraMap.put("key_width", activity.getResources().getDisplayMetrics().widthPixels);
            //The height of the view as pixels
            localExtraMap.put("key_height", DisplayUtil.dpToPx(activity,50));
            //The placement of the AdChoices icon
            localExtraMap.put("ad_choices_placement", 3);
            localMap.putAll(localExtraMap);
        }
        // The field always points to the newest view, which getBannerAdView and AdViewListener
        // read; the readiness check below also reads this new view.
        mBannerView = new ATBannerView(activity);
        mBannerView.setPlacementId(unitID);
        mBannerView.setLocalExtra(localMap);
        mBannerView.setNativeAdCustomRender(new ATNativeAdCustomRender() {
            @Override
            public View getMediationViewFromNativeAd(ATNativeAdInfo ad, ATAdInfo tpOnAdInfo) {

                // Native fills inside the banner are drawn at the width and height given in dp by
                // SdkManager.bannerWidthDp and bannerHeightDp, converted to pixels.
                return MediationViewFactory.createBannerView(activity, ad, tpOnAdInfo, DisplayUtil.dpToPx(activity, SdkManager.bannerWidthDp), DisplayUtil.dpToPx(activity, SdkManager.bannerHeightDp));
            }
        });
        if (mBannerView != null) {
            // The cached path needs a ready ad, ApplovinAd.bannerAdReady false and the retry limit
            // not hit. Acceptance sets the flag to true, so while it stays true later calls take
            // the reload branch instead of passing the same ad again.
            ATAdStatusInfo statusInfo = mBannerView.checkAdStatus();
            //增加展示控制是否出上一个广告
            if (statusInfo.isReady() && !ApplovinAd.bannerAdReady && !checkLastEcpm(toponCustomParameter, AdFormat.BANNER)) {
                if (!checkEcpm(statusInfo, toponCustomParameter)) {
                    lastBannerAdEcpm = toponCustomParameter.ecpm;
                    listener.onAdViewAdLoadFailed(MaxAdapterError.NO_FILL);
                } else {
                    mBannerView.timeUpRefreshView();
                    listener.onAdViewAdLoaded(mBannerView);
                    ApplovinAd.bannerAdReady = true;
                }
            } else {
                // As in the rewarded path, a banner load already running is reported as NO_FILL.
                if (statusInfo.isLoading()) {
                    listener.onAdViewAdLoadFailed(MaxAdapterError.NO_FILL);

                } else {//重新加载广告
                    mBannerView.setBannerAdListener(new AdViewListener(listener, toponCustomParameter));
                    mBannerView.loadAd();
                }
            }
        } else {
            listener.onAdViewAdLoadFailed(MaxAdapterError.BAD_REQUEST);
        }
    }


    /**
     * Native banner load. Unlike the other formats it has no retry-limit check and stores no
     * rejected eCPM. Success is reported with a null view; the caller then gets the rendered view
     * from getNativeBannerAdView, whose events go to the listener saved here.
     */
    public void loadNativeBannerAd(final MaxAdapterResponseParameters parameters, final MaxAdFormat adFormat,
                                   final Activity activity, final MaxAdViewAdapterListener listener) {

        AdPlacementInfo toponCustomParameter = initCustomParameter(parameters);
        String unitID = toponCustomParameter.placementId;
        if (unitID.length() <= 3) {
            listener.onAdViewAdLoadFailed(MaxAdapterError.NO_FILL);
            return;
        }
        nativeBannerListener = listener;
        CustomNativeBannerAdListener atNativeBannerListener = new CustomNativeBannerAdListener(listener, toponCustomParameter,
                activity);
        if (mAtNativeBanner == null) {
            mAtNativeBanner = new ATNative(activity, unitID, atNativeBannerListener);
        }
        ATAdStatusInfo statusInfo = mAtNativeBanner.checkAdStatus();
        if (statusInfo.isReady()) {
            if (!checkEcpm(statusInfo, toponCustomParameter)) {
                listener.onAdViewAdLoadFailed(MaxAdapterError.NO_FILL);
            } else {
                listener.onAdViewAdLoaded(null);
            }
        } else {
            if (statusInfo.isLoading()) {
                listener.onAdViewAdLoadFailed(MaxAdapterError.INVALID_LOAD_STATE);
            } else {//重新加载广告
                mAtNativeBanner.setAdListener(atNativeBannerListener);
                // Requests at the 360 by 75 dp size prepared in initialize.
                mAtNativeBanner.setLocalExtra(toponNativeBannerLocalMap);
                mAtNativeBanner.makeAdRequest();
            }
        }
    }

    /**********  MaxNativeAdAdapter Methods  **********/

    @Override
    public void loadNativeAd(final MaxAdapterResponseParameters parameters, final Activity activity,
                             final MaxNativeAdAdapterListener listener) {

        // Only signals native readiness: a ready or loaded ad is reported with a null ad and view.
        // renderNativeAd later builds the MaxNativeAd and reports it to the listener it is given.
        AdPlacementInfo toponCustomParameter = initCustomParameter(parameters);
        String unitID = toponCustomParameter.placementId;
        if (unitID.length() <= 3) {
            listener.onNativeAdLoadFailed(MaxAdapterError.NO_FILL);
            return;
        }
        NativeAdListener atNativeListener = new NativeAdListener(listener, toponCustomParameter, activity);
        if (mAtNative == null) {
            mAtNative = new ATNative(activity, unitID, atNativeListener);
        }
        ATAdStatusInfo statusInfo = mAtNative.checkAdStatus();
        if (statusInfo.isReady() && !checkLastEcpm(toponCustomParameter, AdFormat.NATIVE)) {
            if (!checkEcpm(statusInfo, toponCustomParameter)) {
                lastNativeAdEcpm = toponCustomParameter.ecpm;
                listener.onNativeAdLoadFailed(MaxAdapterError.NO_FILL);
            } else {
                listener.onNativeAdLoaded(null, null);
            }
        } else {
            if (statusInfo.isLoading()) {
                listener.onNativeAdLoadFailed(MaxAdapterError.INVALID_LOAD_STATE);
            } else {//重新加载广告

                mAtNative.setAdListener(atNativeListener);
                // Native ads are requested with toponNativeInterLocalMap, the size prepared for
                // native interstitials.
                mAtNative.setLocalExtra(toponNativeInterLocalMap);
                mAtNative.makeAdRequest();
            }
        }
    }


    @Override
    public void onDestroy() {
    }

    /**
     * Hides the native interstitial overlay without removing it, so the next show can reuse the
     * container, and cancels any pending mask timeout. Exceptions are printed and swallowed.
     */
    public void hideNativeInterView() {
        try {
            if (atNativeInterAdView != null) {
                atNativeInterAdView.setVisibility(View.INVISIBLE);
            }
            if (nativeInterAdContainer != null) {
                nativeInterAdContainer.setVisibility(View.INVISIBLE);
            }
            if (timeOutRemove != null) {
                timeOutRemove.removeCallbacksAndMessages(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getSdkVersion() {
        return ATSDK.getSDKVersionName();
    }

    @Override
    public String getAdapterVersion() {
        return "5.0.0";
    }

    /**
     * Reads the placement id from the custom parameter "id" and the floor from "ecpm", then builds
     * the key as id-ecpm; for example id b123 with ecpm 2.5 gives b123-2.5. Missing keys leave the
     * AdPlacementInfo defaults. An exception is printed and the partly filled object is still
     * returned.
     */
    public AdPlacementInfo initCustomParameter(MaxAdapterResponseParameters parameters) {
        Bundle customParameters = parameters.getCustomParameters();
        AdPlacementInfo adPlacementInfo = new AdPlacementInfo();
        try {
            if (customParameters.containsKey("id")) {
                adPlacementInfo.placementId = customParameters.getString("id");
            }
            // Bundle.getDouble returns 0.0 when "ecpm" holds a value of another type, and
            // checkEcpm then refuses every ad unless level is above 0.
            if (customParameters.containsKey("ecpm")) {
                adPlacementInfo.ecpm = customParameters.getDouble("ecpm");
            }
            adPlacementInfo.key = adPlacementInfo.placementId + "-" + adPlacementInfo.ecpm;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return adPlacementInfo;
    }

    /**
     * True while a cached ad is young enough; a window of 0 means it never expires. For example,
     * loaded at 1000 ms with a window of 5000 ms: at 4000 ms elapsed is 3000 and the result is
     * true, at 7000 ms elapsed is 6000 and the result is false.
     */
    private boolean checkCacheAdValidTime(long lastLoadTime, long validTimeLength) {
        if (validTimeLength == 0) {
            return true;
        }
        long currentTime = System.currentTimeMillis();
        long elapsed = currentTime - lastLoadTime;
        return elapsed < validTimeLength;//小于为有效 未过期
    }

    /**
     * Decides whether the SDK's top cached ad is good enough for the MAX request. A null status,
     * missing top-ad info or null placement yields false, and so does any exception.
     */
    private boolean checkEcpm(ATAdStatusInfo statusInfo, AdPlacementInfo adPlacementInfo) {
        boolean accepted = false;
        try {
            if (statusInfo != null && statusInfo.getATTopAdInfo() != null && adPlacementInfo != null) {
                double topAdEcpm = statusInfo.getATTopAdInfo().getEcpm();
                // A positive level accepts the ad before any eCPM comparison, even when no floor
                // is set.
                if (adPlacementInfo.level > 0
                ) {
                    accepted = true;
                    return accepted;
                }
                double toponCustomEcpm = adPlacementInfo.ecpm;
                // A floor of zero or below, which includes a missing ecpm parameter, refuses the
                // ad.
                if (toponCustomEcpm <= 0) {
                    accepted = false;
                } else {
                    // The floor is scaled by ecpmRange. For example, ecpm 10 with range 0.8 gives
                    // a floor of 8: a top ad at 8.5 passes and one at 7.9 is refused.
                    double floorEcpm = toponCustomEcpm * adPlacementInfo.ecpmRange;
                    if (topAdEcpm >= floorEcpm) {
                        accepted = true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return accepted;
    }

    // Counts requests whose ecpm is not below the last rejected one; true once the count exceeds the limit
    private boolean checkLastEcpm(AdPlacementInfo adPlacementInfo, AdFormat adFormat) {
        // Picks the stored rejected eCPM for the format; a format not listed reads 0 and so never
        // reaches the limit.
        double lastEcpm;
        if (adFormat == AdFormat.BANNER) {
            lastEcpm = lastBannerAdEcpm;
        } else if (adFormat == AdFormat.INTERSTITIAL) {
            lastEcpm = lastInterAdEcpm;
        } else if (adFormat == AdFormat.REWARD_VIDEO) {
            lastEcpm = lastRewardVideoAdEcpm;
        } else if (adFormat == AdFormat.NATIVE) {
            lastEcpm = lastNativeAdEcpm;
        } else if (adFormat == AdFormat.NATIVE_INTERSTITIAL) {
            lastEcpm = lastNativeInterAdEcpm;
        } else {
            lastEcpm = 0.0;
        }
        // With no rejection recorded for the format there is nothing to count.
        if (lastEcpm <= 0.0) {
            return false;
        }
        // Only requests at or above the stored floor count. For example, with floor 5.0 and
        // bidRetryLimit 2, three requests at 6.0 give counts 1 and 2, then 3, which exceeds 2, so
        // the count resets to 0 and true is returned. A request at 4.0 leaves the count unchanged.
        if (adPlacementInfo.ecpm >= lastEcpm) {
            int bidCount = (adBidCountCache.containsKey(adFormat.id)
                    ? adBidCountCache.get(adFormat.id) : 0) + 1;
            if (bidCount > ApplovinAd.bidRetryLimit) {
                adBidCountCache.put(adFormat.id, 0);
                return true;
            }
            adBidCountCache.put(adFormat.id, bidCount);
        }
        return false;
    }

    /**
     * Load callback for loadNativeAd. On arrival it reads the SDK status again, then accepts or
     * refuses by eCPM and stores a refused floor for checkLastEcpm. Acceptance passes a null ad
     * and view because renderNativeAd builds them later.
     */
    private class NativeAdListener implements ATNativeNetworkListener {

        final MaxNativeAdAdapterListener listener;
        private final AdPlacementInfo customAdapterParameter;
        private Context mContext;

        NativeAdListener(MaxNativeAdAdapterListener listener, AdPlacementInfo customAdapterParameter, Context context) {
            this.listener = listener;
            this.customAdapterParameter = customAdapterParameter;
            mContext = context;
        }

        @Override
        public void onNativeAdLoaded() {
            // The load callback alone is not taken as proof: an SDK object that reports not ready
            // becomes an INVALID_LOAD_STATE failure.
            if (!mAtNative.checkAdStatus().isReady()) {
                listener.onNativeAdLoadFailed(MaxAdapterError.INVALID_LOAD_STATE);
                return;
            }
            if (!checkEcpm(mAtNative.checkAdStatus(), customAdapterParameter)) {
                lastNativeAdEcpm = customAdapterParameter.ecpm;
                listener.onNativeAdLoadFailed(MaxAdapterError.NO_FILL);
            } else {
                listener.onNativeAdLoaded(null, null);
            }
        }

        @Override
        public void onNativeAdLoadFail(AdError adError) {
            // Native load failures carry the SDK's full error info in the reported error, while
            // the other load listeners report a plain NO_FILL.
            MaxAdapterError maxAdapterError = new MaxAdapterError(204, KeyResolver.resolve(StringConstants.NATIVE_ERROR_MESSAGE), -1, adError.getFullErrorInfo());
            listener.onNativeAdLoadFailed(maxAdapterError);
        }

    }

    /**
     * Passes SDK interstitial events to one MAX listener and holds the eCPM floor of the request
     * that attached it; loadInterstitialAd and showInterstitialAd each attach a new instance.
     */
    private class InterstitialAdListener implements ATInterstitialListener {
        private final MaxInterstitialAdapterListener listener;
        private final AdPlacementInfo toponCustomParameter;

        private InterstitialAdListener(final MaxInterstitialAdapterListener listener, AdPlacementInfo toponCustomParameter) {
            this.listener = listener;
            this.toponCustomParameter = toponCustomParameter;
        }

        @Override
        public void onInterstitialAdLoaded() {
            ATAdStatusInfo statusInfo = mInterstitialAd.checkAdStatus();
            // Stamped before the eCPM check, so even a refused load resets the cache age that
            // loadInterstitialAd tests.
            lastLoadedInterstitialAdTime = System.currentTimeMillis();
            if (statusInfo.isReady() && checkEcpm(statusInfo, toponCustomParameter)) {
                listener.onInterstitialAdLoaded();
            } else {
                // A refused or not-ready result stores the requested eCPM, which arms
                // checkLastEcpm for the interstitial format.
                lastInterAdEcpm = toponCustomParameter.ecpm;
                listener.onInterstitialAdLoadFailed(MaxAdapterError.NO_FILL);
            }
        }

        @Override
        public void onInterstitialAdLoadFail(AdError adError) {
            // Every SDK load error becomes NO_FILL, and the AdError detail is not passed on.
            listener.onInterstitialAdLoadFailed(MaxAdapterError.NO_FILL);
        }

        @Override
        public void onInterstitialAdClicked(ATAdInfo entity) {
            listener.onInterstitialAdClicked();
        }

        @Override
        public void onInterstitialAdShow(ATAdInfo entity) {
            // Reports the impression under a tag built from TP- and the network name, together
            // with publisher revenue, before MAX is told the ad is displayed. A reporting error is
            // printed and does not stop the display callback.
            try {
                String tag = "TP-" + entity.getNetworkName();
                String adUnitId = entity.getPlacementId();
                AdFormat adFormat = AdFormat.INTERSTITIAL;
                String adType = adFormat.adType;
                String networkPlacementId = entity.getNetworkPlacementId();
                double revenue = entity.getPublisherRevenue();
                int formatId = adFormat.id;
                SdkManager.reportAdImpression(tag, adUnitId, adType,
                        networkPlacementId, revenue, formatId, false, AdNetwork.MAX.id);
            } catch (Exception e) {
                e.printStackTrace();
            }
            listener.onInterstitialAdDisplayed();
        }

        @Override
        public void onInterstitialAdClose(ATAdInfo entity) {
            listener.onInterstitialAdHidden();
        }

        @Override
        public void onInterstitialAdVideoStart(ATAdInfo entity) {
        }

        @Override
        public void onInterstitialAdVideoEnd(ATAdInfo entity) {

        }

        @Override
        public void onInterstitialAdVideoError(AdError adError) {

        }


    }

    /**
     * Rewarded counterpart of InterstitialAdListener: it holds one MAX listener and the request's
     * eCPM floor, and a new instance is attached by every load and show.
     */
    private class RewardedAdListener implements ATRewardVideoListener {

        private final MaxRewardedAdapterListener listener;
        private final AdPlacementInfo toponCustomParameter;
        private boolean hasGrantedReward;

        private RewardedAdListener(final MaxRewardedAdapterListener listener, AdPlacementInfo toponCustomParameter) {
            this.listener = listener;
            this.toponCustomParameter = toponCustomParameter;
        }

        @Override
        public void onReward(ATAdInfo entity) {
            // The reward passed to MAX comes from the base adapter's getReward, not from the SDK's
            // ATAdInfo.
            MaxReward reward = getReward();
            listener.onUserRewarded(reward);
        }

        @Override
        public void onRewardedVideoAdLoaded() {
            ATAdStatusInfo statusInfo = mRewardVideoAd.checkAdStatus();
            // Like the interstitial listener, it stamps the load time before the eCPM decision.
            lastLoadedRewardAdTime = System.currentTimeMillis();
            if (statusInfo.isReady() && checkEcpm(statusInfo, toponCustomParameter)) {
                listener.onRewardedAdLoaded();
            } else {
                lastRewardVideoAdEcpm = toponCustomParameter.ecpm;
                listener.onRewardedAdLoadFailed(MaxAdapterError.NO_FILL);
            }
        }

        @Override
        public void onRewardedVideoAdFailed(AdError adError) {
            listener.onRewardedAdLoadFailed(MaxAdapterError.NO_FILL);
        }

        @Override
        public void onRewardedVideoAdPlayStart(ATAdInfo entity) {
            // The impression is reported when playback starts, which is also when MAX is told the
            // rewarded ad is displayed.
            try {
                String tag = "TP-" + entity.getNetworkName();
                String adUnitId = entity.getPlacementId();
                AdFormat adFormat = AdFormat.REWARD_VIDEO;
                String adType = adFormat.adType;
                String networkPlacementId = entity.getNetworkPlacementId();
                double revenue = entity.getPublisherRevenue();
                int formatId = adFormat.id;
                SdkManager.reportAdImpression(tag, adUnitId, adType,
                        networkPlacementId, revenue, formatId, false, AdNetwork.MAX.id);
            } catch (Exception e) {
                e.printStackTrace();
            }
            listener.onRewardedAdDisplayed();
        }

        @Override
        public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {
            listener.onRewardedAdClicked();
        }

        @Override
        public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {
        }

        @Override
        public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo entity) {
            // A playback failure is reported as a display failure, and the SDK error detail is not
            // passed on.
            listener.onRewardedAdDisplayFailed(MaxAdapterError.AD_DISPLAY_FAILED);
        }

        @Override
        public void onRewardedVideoAdClosed(ATAdInfo entity) {
            listener.onRewardedAdHidden();
        }
    }

    /**
     * Banner listener for loadAdViewAd. It keeps ApplovinAd.bannerAdReady in step with the last
     * accepted banner and reports an impression on the first show and on every auto refresh.
     */
    private class AdViewListener implements ATBannerListener {

        final MaxAdViewAdapterListener listener;
        private final AdPlacementInfo toponCustomParameter;

        AdViewListener(final MaxAdViewAdapterListener listener, AdPlacementInfo toponCustomParameter) {
            this.listener = listener;
            this.toponCustomParameter = toponCustomParameter;
        }

        @Override
        public void onBannerLoaded() {
            // Load time is stamped even when the banner is later refused.
            lastLoadedBannerAdTime = System.currentTimeMillis();
            ATAdStatusInfo statusInfo = mBannerView.checkAdStatus();
            // The flag is cleared when a ready ad arrives and set again only if the eCPM check
            // accepts it, so a refused banner leaves it false and the next loadAdViewAd may use
            // its cached path.
            if (statusInfo.isReady()) {
                ApplovinAd.bannerAdReady = false;
            }
            if (statusInfo.isReady() && checkEcpm(statusInfo, toponCustomParameter)) {
                listener.onAdViewAdLoaded(mBannerView);
                ApplovinAd.bannerAdReady = true;
            } else {
                lastBannerAdEcpm = toponCustomParameter.ecpm;
                listener.onAdViewAdLoadFailed(MaxAdapterError.NO_FILL);
            }
        }

        @Override
        public void onBannerFailed(AdError adError) {
            listener.onAdViewAdLoadFailed(MaxAdapterError.NO_FILL);
        }

        @Override
        public void onBannerClicked(ATAdInfo entity) {
            listener.onAdViewAdClicked();
        }

        @Override
        public void onBannerShow(ATAdInfo entity) {
            // Logs the show before reporting; a reporting error is also logged with its message
            // and still lets the display callback run.
            SdkManager.logMessage("Topon-Banner-展示成功");
            try {
                String tag = "TP-" + entity.getNetworkName();
                String adUnitId = entity.getPlacementId();
                AdFormat adFormat = AdFormat.BANNER;
                String adType = adFormat.adType;
                String networkPlacementId = entity.getNetworkPlacementId();
                double revenue = entity.getPublisherRevenue();
                int formatId = adFormat.id;
                SdkManager.reportAdImpression(tag, adUnitId, adType,
                        networkPlacementId, revenue, formatId, false, AdNetwork.MAX.id);
            } catch (Exception e) {
                e.printStackTrace();
                SdkManager.logMessage("Topon-Banner-收益上报异常-" + e.getMessage());
            }
            listener.onAdViewAdDisplayed();
        }

        /**
         * On close, the current banner view is taken out of its parent before MAX is told the
         * banner collapsed.
         */
        @Override
        public void onBannerClose(ATAdInfo entity) {
            SdkManager.logMessage(KeyResolver.resolve(StringConstants.BANNER_CLOSE_LOG));
            if (mBannerView != null && mBannerView.getParent() != null) {
                ((ViewGroup) mBannerView.getParent()).removeView(mBannerView);
            }
            listener.onAdViewAdCollapsed();
        }

        @Override
        public void onBannerAutoRefreshFail(AdError adError) {
            SdkManager.logMessage("Topon-Banne-自动刷新失败");
        }

        /**
         * Each automatic refresh counts as a new impression with revenue and is reported to MAX as
         * another display.
         */
        @Override
        public void onBannerAutoRefreshed(ATAdInfo entity) {
            SdkManager.logMessage("Topon-Banne-自动刷新成功");
            try {
                String tag = "TP-" + entity.getNetworkName();
                String adUnitId = entity.getPlacementId();
                AdFormat adFormat = AdFormat.BANNER;
                String adType = adFormat.adType;
                String networkPlacementId = entity.getNetworkPlacementId();
                double revenue = entity.getPublisherRevenue();
                int formatId = adFormat.id;
                SdkManager.reportAdImpression(tag, adUnitId, adType,
                        networkPlacementId, revenue, formatId, false, AdNetwork.MAX.id);
            } catch (Exception e) {
                e.printStackTrace();
                SdkManager.logMessage("Topon-Banne收益上报异常-" + e.getMessage());
            }
            listener.onAdViewAdDisplayed();
        }
    }

    /**
     * Load callback for loadNativeBannerAd. A refusal here stores no eCPM, so native banners never
     * feed checkLastEcpm.
     */
    private class CustomNativeBannerAdListener implements ATNativeNetworkListener {
        final MaxAdViewAdapterListener listener;
        private final AdPlacementInfo toponCustomParameter;
        private Context mContext;

        CustomNativeBannerAdListener(final MaxAdViewAdapterListener listener, AdPlacementInfo toponCustomParameter, Context context) {
            this.listener = listener;
            this.toponCustomParameter = toponCustomParameter;
            mContext = context;
        }

        @Override
        public void onNativeAdLoaded() {
            // A callback without a ready ad is reported as INVALID_LOAD_STATE instead of a load.
            if (!mAtNativeBanner.checkAdStatus().isReady()) {
                listener.onAdViewAdLoadFailed(MaxAdapterError.INVALID_LOAD_STATE);
                return;
            }
            if (!checkEcpm(mAtNativeBanner.checkAdStatus(), toponCustomParameter)) {
                listener.onAdViewAdLoadFailed(MaxAdapterError.NO_FILL);
            } else {
                listener.onAdViewAdLoaded(null);
            }
        }

        @Override
        public void onNativeAdLoadFail(AdError adError) {
            listener.onAdViewAdLoadFailed(MaxAdapterError.NO_FILL);
        }
    }

    /**
     * Load callback for loadNativeInterstitialAd. It checks readiness again on arrival and stores
     * a refused floor in lastNativeInterAdEcpm.
     */
    private class CustomNativeInterAdListener implements ATNativeNetworkListener {
        final MaxInterstitialAdapterListener listener;
        private final AdPlacementInfo toponCustomParameter;
        private Context mContext;

        CustomNativeInterAdListener(final MaxInterstitialAdapterListener listener, AdPlacementInfo toponCustomParameter, Context context) {
            this.listener = listener;
            this.toponCustomParameter = toponCustomParameter;
            mContext = context;
        }

        @Override
        public void onNativeAdLoaded() {
            if (!mAtNativeInterstitial.checkAdStatus().isReady()) {
                listener.onInterstitialAdLoadFailed(MaxAdapterError.INVALID_LOAD_STATE);
                return;
            }
            if (!checkEcpm(mAtNativeInterstitial.checkAdStatus(), toponCustomParameter)) {
                lastNativeInterAdEcpm = toponCustomParameter.ecpm;
                listener.onInterstitialAdLoadFailed(MaxAdapterError.NO_FILL);
            } else {
                listener.onInterstitialAdLoaded();
            }
        }

        @Override
        public void onNativeAdLoadFail(AdError adError) {
            listener.onInterstitialAdLoadFailed(MaxAdapterError.NO_FILL);
        }
    }


    /**
     * Returns the view created by the latest loadAdViewAd, or null if none has run.
     */
    public View getBannerAdView() {
        return mBannerView;
    }

    /**
     * Builds the displayable view for the ad held by the native banner object. It sets the event
     * listener, renders a MediationViewFactory material view into a new ATNativeAdView and makes
     * the whole material view the click target. Returns null when the SDK hands out no ad.
     */
    public View getNativeBannerAdView() {
        NativeAd nativeAd = mAtNativeBanner.getNativeAd();
        if (nativeAd == null) {
            return null;
        }
        // Impressions are reported with revenue and then signalled through nativeBannerListener,
        // which only loadNativeBannerAd sets.
        nativeAd.setNativeEventListener(new ATNativeEventListener() {
            @Override
            public void onAdImpressed(ATNativeAdView view, ATAdInfo entity) {
                try {
                    String tag = "TP-" + entity.getNetworkName();
                    String adUnitId = entity.getPlacementId();
                    AdFormat adFormat = AdFormat.BANNER;
                    String adType = adFormat.adType;
                    String networkPlacementId = entity.getNetworkPlacementId();
                    double revenue = entity.getPublisherRevenue();
                    int formatId = adFormat.id;
                    SdkManager.reportAdImpression(tag, adUnitId, adType,
                            networkPlacementId, revenue, formatId, true, AdNetwork.MAX.id);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                nativeBannerListener.onAdViewAdDisplayed();
            }

            @Override
            public void onAdClicked(ATNativeAdView view, ATAdInfo entity) {
                nativeBannerListener.onAdViewAdClicked();
            }

            @Override
            public void onAdVideoStart(ATNativeAdView view) {
            }

            @Override
            public void onAdVideoEnd(ATNativeAdView view) {
            }

            @Override
            public void onAdVideoProgress(ATNativeAdView view, int i) {
            }
        });
        // Built with the application context, so the returned view is not tied to an activity.
        ATNativeAdView atNativeAdView = new ATNativeAdView(getApplicationContext());
        View selfRenderView = MediationViewFactory.createMaterialView(getApplicationContext(), nativeAd.getAdMaterial(),
                (Integer) toponNativeBannerLocalMap.get("key_width"), (Integer) toponNativeBannerLocalMap.get("key_height"));
        List<View> clickViews = new ArrayList<>();
        clickViews.add(selfRenderView);
        ATNativePrepareInfo nativePrepareInfo = new ATNativePrepareInfo();
        nativePrepareInfo.setParentView(selfRenderView);
        nativePrepareInfo.setClickViewList(clickViews);
        // Rendering places the material view in the container before prepare registers clicks;
        // every native path in this class uses this render-then-prepare order.
        nativeAd.renderAdContainer(atNativeAdView, selfRenderView);
        nativeAd.prepare(atNativeAdView, nativePrepareInfo);
        return atNativeAdView;
    }


    /**
     * Wraps a loaded SDK native ad with its load time and context. bindMaxNativeData turns its
     * material into a MaxCustomNativeAd stored in maxNativeAd.
     */
    private class CustomNativeAdInfo {
        private Context mContext;
        MaxNativeAd maxNativeAd;
        private NativeAd mNativeAd;
        private long lastLoadedTime;

        CustomNativeAdInfo(NativeAd nativeAd, long loadedTime, Context context) {
            this.lastLoadedTime = loadedTime;
            this.mNativeAd = nativeAd;
            mContext = context;
        }

        private void bindMaxNativeData() {
            // The build runs on the UI thread, so maxNativeAd is set only once that task has run;
            // if building throws, it stays null.
            AppLovinSdkUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        MaxNativeAd.Builder builder = (new MaxNativeAd.Builder())
                                .setAdFormat(MaxAdFormat.NATIVE);
                        IATThirdPartyMaterial adMaterial = mNativeAd.getAdMaterial();
                        String title = adMaterial.getTitle();
                        String desc = adMaterial.getDescriptionText();
                        String cta = adMaterial.getCallToActionText();
                        View adMediaView = adMaterial.getAdMediaView();
                        String adFrom = adMaterial.getAdFrom();
                        View iconView = adMaterial.getAdIconView();
                        String iconImageUrl = adMaterial.getIconImageUrl();

                        // Only non-empty texts are set; missing ones are left unset on the
                        // builder.
                        if (!TextUtils.isEmpty(title))
                            builder.setTitle(title);
                        if (!TextUtils.isEmpty(adFrom))
                            builder.setAdvertiser(adFrom);
                        if (!TextUtils.isEmpty(desc))
                            builder.setBody(desc);
                        if (!TextUtils.isEmpty(cta))
                            builder.setCallToAction(cta);

                        // Media is chosen in this order: the SDK's own media view, then a
                        // VideoView that starts playing the video URL, then an image view loading
                        // the main image URL. With none of these the ad has no media view.
                        if (adMediaView != null)
                            builder.setMediaView(adMediaView);
                        else if (!TextUtils.isEmpty(adMaterial.getVideoUrl())) {
                            builder.setMediaView(initializePlayer(mContext, adMaterial.getVideoUrl()));
                        } else if (!KeyResolver.isNullOrEmpty(adMaterial.getMainImageUrl())) {
                            ATNativeImageView atNativeImageView = new ATNativeImageView(mContext);
                            atNativeImageView.setImage(adMaterial.getMainImageUrl());
                            builder.setMediaView(atNativeImageView);
                            // The main image is also set as a MaxNativeAdImage, but only when the
                            // AppLovin SDK version code is at or above the one in this check.
                            if (AppLovinSdk.VERSION_CODE >= 11040399) {
                                builder.setMainImage(new MaxNativeAd.MaxNativeAdImage(atNativeImageView.getDrawable()));
                            }
                        }

                        // The icon follows the same rule: the SDK's icon view first, then an image
                        // view loading the icon URL.
                        if (null != iconView) {
                            builder.setIconView(iconView);
                        } else if (!TextUtils.isEmpty(iconImageUrl)) {
                            ATNativeImageView atNativeImageView = new ATNativeImageView(mContext);
                            atNativeImageView.setImage(iconImageUrl);
                            builder.setIconView(atNativeImageView);
                        }

                        maxNativeAd = new MaxCustomNativeAd(builder, mNativeAd, mContext);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * MaxNativeAd that hands view registration back to the wrapped SDK native ad once MAX has laid
     * out its view.
     */
    private class MaxCustomNativeAd extends MaxNativeAd {

        NativeAd nativeAd;
        Context mContext;

        public MaxCustomNativeAd(Builder builder, NativeAd nativeAd, Context context) {
            super(builder);
            this.nativeAd = nativeAd;
            mContext = context;
        }

        @Override
        public void prepareViewForInteraction(MaxNativeAdView maxNativeAdView) {
            // Swaps MAX's main view for an ATNativeAdView wrapper. The main view is detached, the
            // wrapper is attached to the MAX view, and renderAdContainer puts the main view inside
            // the wrapper. A render failure is rethrown unchecked.
            ATNativeAdView atNativeAdView = new ATNativeAdView(maxNativeAdView.getContext());
            View mainView = (View) maxNativeAdView.getMainView();
            maxNativeAdView.removeView(mainView);
            maxNativeAdView.addView(atNativeAdView);
            try {
                nativeAd.renderAdContainer(atNativeAdView, mainView);
            } catch (Throwable throwable) {
                throw new RuntimeException(throwable);
            }
            // Click targets are only views whose asset is present and whose slot exists in the MAX
            // layout, at most six. For example, an ad without a body leaves the body text view
            // unclickable.
            List<View> clickViews = new ArrayList(6);
            if (AppLovinSdkUtils.isValidString(this.getTitle()) && maxNativeAdView.getTitleTextView() != null) {
                clickViews.add(maxNativeAdView.getTitleTextView());
            }

            if (AppLovinSdkUtils.isValidString(this.getAdvertiser()) && maxNativeAdView.getAdvertiserTextView() != null) {
                clickViews.add(maxNativeAdView.getAdvertiserTextView());
            }

            if (AppLovinSdkUtils.isValidString(this.getBody()) && maxNativeAdView.getBodyTextView() != null) {
                clickViews.add(maxNativeAdView.getBodyTextView());
            }

            if (AppLovinSdkUtils.isValidString(this.getCallToAction()) && maxNativeAdView.getCallToActionButton() != null) {
                clickViews.add(maxNativeAdView.getCallToActionButton());
            }

            MaxNativeAd.MaxNativeAdImage icon = this.getIcon();
            if (icon != null && maxNativeAdView.getIconImageView() != null) {
                clickViews.add(maxNativeAdView.getIconImageView());
            }

            if (getMediaView() != null && maxNativeAdView.getMediaContentViewGroup() != null) {
                clickViews.add(maxNativeAdView.getMediaContentViewGroup());
            }
            // Slots are passed whether or not the MAX layout has them, so some of them may be
            // null.
            ATNativePrepareInfo nativePrepareInfo = new ATNativePrepareInfo();
            nativePrepareInfo.setTitleView(maxNativeAdView.getTitleTextView());
            nativePrepareInfo.setDescView(maxNativeAdView.getBodyTextView());
            nativePrepareInfo.setCtaView(maxNativeAdView.getCallToActionButton());
            nativePrepareInfo.setAdLogoView(maxNativeAdView.getOptionsContentViewGroup()); // OptionsView
            nativePrepareInfo.setParentView(mainView);
            nativePrepareInfo.setMainImageView(maxNativeAdView.getMediaContentViewGroup());
            nativePrepareInfo.setIconView(maxNativeAdView.getIconImageView());
            nativePrepareInfo.setClickViewList(clickViews);
            nativeAd.prepare(atNativeAdView, nativePrepareInfo);
        }
    }

    /**
     * Creates a VideoView for the URL and starts playback at once; the prepared listener does
     * nothing, so playback settings stay at VideoView defaults.
     */
    private View initializePlayer(Context context, String videoUrl) {
        VideoView videoview = new VideoView(context);
        videoview.setVideoURI(Uri.parse(videoUrl));
        videoview.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {

            }
        });
        videoview.start();
        return videoview;
    }

    /**
     * MaxNativeAd delivered by renderNativeAd. It keeps the SDK material for the ad-from and
     * warning texts, but renders and registers the outer mNativeAd field, so it works with
     * whichever ad renderNativeAd stored last.
     */
    private class TopOnNativeAd extends MaxNativeAd {
        ATNativeMaterial adMaterial;

        public TopOnNativeAd(Builder builder, ATNativeMaterial adMaterial) {
            super(builder);
            this.adMaterial = adMaterial;
        }

        @Override
        public void prepareViewForInteraction(MaxNativeAdView maxNativeAdView) {
            // Unlike MaxCustomNativeAd, every slot present in the layout becomes clickable,
            // whether or not the ad filled it.
            List<View> clickViews = new ArrayList<>(5);

            if (maxNativeAdView.getTitleTextView() != null) {
                clickViews.add(maxNativeAdView.getTitleTextView());
            }

            if (maxNativeAdView.getAdvertiserTextView() != null) {
                clickViews.add(maxNativeAdView.getAdvertiserTextView());
            }

            if (maxNativeAdView.getBodyTextView() != null) {
                clickViews.add(maxNativeAdView.getBodyTextView());
            }

            if (maxNativeAdView.getCallToActionButton() != null) {
                clickViews.add(maxNativeAdView.getCallToActionButton());
            }

            if (maxNativeAdView.getIconImageView() != null) {
                clickViews.add(maxNativeAdView.getIconImageView());
            }
            prepareForInteraction(clickViews, maxNativeAdView);
        }

        @Override
        public boolean prepareForInteraction(List<View> list, ViewGroup viewGroup) {
            // Returns false when renderNativeAd has not stored an ad.
            if (mNativeAd == null) {
                e("Failed to register native ad views: native ad is null.");
                return false;
            }
            // Any other view group is left untouched and still reported as success.
            if (viewGroup instanceof MaxNativeAdView) {
                MaxNativeAdView maxNativeAdView = (MaxNativeAdView) viewGroup;
                ATNativeAdView atNativeAdView = new ATNativeAdView(maxNativeAdView.getContext());
                View mainView = (View) maxNativeAdView.getMainView();
                maxNativeAdView.removeView(mainView);
                maxNativeAdView.addView(atNativeAdView);
                try {
                    mNativeAd.renderAdContainer(atNativeAdView, mainView);
                } catch (Throwable throwable) {
                    throw new RuntimeException(throwable);
                }
                // One bottom-aligned layout is used for both the ad-from and warning labels. The
                // rule takes effect only when the main view is a RelativeLayout, and the labels
                // are added only when it is a ViewGroup.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);

                TextView adFromTextView = null, warningTextView = null;
                // Labels are created only for non-empty texts; otherwise prepare receives null for
                // that slot.
                String adFromText = adMaterial.getAdFrom();
                if (!TextUtils.isEmpty(adFromText)) {
                    adFromTextView = new TextView(maxNativeAdView.getContext());
                    adFromTextView.setText(adFromText);
                    adFromTextView.setTextSize(8);
                    if (mainView instanceof ViewGroup) {
                        ((ViewGroup) mainView).addView(adFromTextView, layoutParams);
                    }

                }
                String warningText = adMaterial.getWarning();
                if (!TextUtils.isEmpty(warningText)) {
                    warningTextView = new TextView(maxNativeAdView.getContext());
                    warningTextView.setText(warningText);
                    if (mainView instanceof ViewGroup) {
                        ((ViewGroup) mainView).addView(warningTextView, layoutParams);
                    }
                }

                ATNativePrepareInfo nativePrepareInfo = new ATNativePrepareInfo();
                nativePrepareInfo.setTitleView(maxNativeAdView.getTitleTextView());
                nativePrepareInfo.setDescView(maxNativeAdView.getBodyTextView());
                nativePrepareInfo.setCtaView(maxNativeAdView.getCallToActionButton());
                nativePrepareInfo.setAdLogoView(maxNativeAdView.getOptionsContentViewGroup()); // OptionsView
                nativePrepareInfo.setParentView(mainView);
                nativePrepareInfo.setMainImageView(maxNativeAdView.getMediaContentViewGroup());
                nativePrepareInfo.setIconView(maxNativeAdView.getIconImageView());
                nativePrepareInfo.setDomainView(maxNativeAdView.getAdvertiserTextView());
                nativePrepareInfo.setAdFromView(adFromTextView);
                nativePrepareInfo.setWarningView(warningTextView);
                if (list != null) {
                    nativePrepareInfo.setClickViewList(list);
                }
                mNativeAd.prepare(atNativeAdView, nativePrepareInfo);
            }
            return true;
        }
    }

    private void printLogs(String msg) {
    }

    /**
     * Top eCPM of the ready rewarded ad, or 0 when none is ready; the getters below follow the
     * same rule for their formats.
     */
    public double getCurrentRewardAdEcpm() {
        if (mRewardVideoAd != null && mRewardVideoAd.checkAdStatus().isReady()) {
            return mRewardVideoAd.checkAdStatus().getATTopAdInfo().getEcpm();
        }
        return 0;
    }

    public double getCurrentInterAdEcpm() {
        if (mInterstitialAd != null && mInterstitialAd.checkAdStatus().isReady()) {
            return mInterstitialAd.checkAdStatus().getATTopAdInfo().getEcpm();
        }
        return 0;
    }

    public Double getCurrentNativeAdEcpm() {
        if (mAtNative != null && mAtNative.checkAdStatus().isReady()) {
            return mAtNative.checkAdStatus().getATTopAdInfo().getEcpm();
        }
        return 0.0;
    }

    public Double getCurrentNativeBannerAdEcpm() {
        if (mAtNativeBanner != null && mAtNativeBanner.checkAdStatus().isReady()) {
            return mAtNativeBanner.checkAdStatus().getATTopAdInfo().getEcpm();
        }
        return 0.0;
    }

    public Double getCurrentNativeInterAdEcpm() {
        if (mAtNativeInterstitial != null && mAtNativeInterstitial.checkAdStatus().isReady()) {
            return mAtNativeInterstitial.checkAdStatus().getATTopAdInfo().getEcpm();
        }
        return 0.0;
    }

    public double getCurrentBannerAdEcpm() {
        if (mBannerView != null && mBannerView.checkAdStatus().isReady()) {
            return mBannerView.checkAdStatus().getATTopAdInfo().getEcpm();
        }
        return 0;
    }

    /**
     * Second step of the native flow after loadNativeAd. It takes the loaded ad, sets impression
     * and click handling, fills a MaxNativeAd builder and delivers a TopOnNativeAd to the listener
     * on the UI thread. A null listener is allowed: the ad is still built but nothing is reported.
     */
    public void renderNativeAd(MaxNativeAdAdapterListener listener) {
        // Stored in mNativeAd because TopOnNativeAd renders and registers through that field.
        mNativeAd = mAtNative.getNativeAd();
        // Without an ad, the listener receives an error that keeps the NO_FILL code and message
        // and adds its own detail text.
        if (mNativeAd == null) {
            MaxErrorImpl loadEmptyError = MaxAdapterError.NO_FILL;
            if (listener != null) {
                listener.onNativeAdLoadFailed(new MaxAdapterError(loadEmptyError.getErrorCode(), loadEmptyError.getErrorMessage(), 1, "getNativeAd = null"));
            }
            return;
        }
        mNativeAd.setNativeEventListener(new ATNativeEventListener() {
            @Override
            public void onAdImpressed(ATNativeAdView view, ATAdInfo entity) {
                // An impression whose show id was already seen is only logged, so revenue and
                // onNativeAdDisplayed happen once per show id. With a null listener the id is
                // recorded but nothing is reported.
                if (!nativeDisplayCache.containsKey(entity.getShowId())) {
                    nativeDisplayCache.put(entity.getShowId(), true);
                    if (listener != null) {
                        try {
                            String tag = "TP-" + entity.getNetworkName();
                            String adUnitId = entity.getPlacementId();
                            AdFormat adFormat = AdFormat.NATIVE;
                            String adType = adFormat.adType;
                            String networkPlacementId = entity.getNetworkPlacementId();
                            double revenue = entity.getPublisherRevenue();
                            int formatId = adFormat.id;
                            SdkManager.reportAdImpression(tag, adUnitId, adType,
                                    networkPlacementId, revenue, formatId, true, AdNetwork.MAX.id);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        listener.onNativeAdDisplayed(null);
                    }
                } else {
                    SdkManager.logMessage("Topon原生广告重复展示-" + entity.getShowId());
                }
            }

            @Override
            public void onAdClicked(ATNativeAdView view, ATAdInfo entity) {
                if (listener != null) {
                    listener.onNativeAdClicked(null);
                }
            }

            @Override
            public void onAdVideoStart(ATNativeAdView view) {
            }

            @Override
            public void onAdVideoEnd(ATNativeAdView view) {
            }

            @Override
            public void onAdVideoProgress(ATNativeAdView atNativeAdView, int i) {
            }
        });
        final ATNativeMaterial adMaterial = mNativeAd.getAdMaterial();
        View adMediaView = adMaterial.getAdMediaView();
        // Texts and the SDK media view go into the builder at once; the icon, fallback image,
        // options view and aspect ratio are added on a background thread.
        final MaxNativeAd.Builder builder = new MaxNativeAd.Builder().setAdFormat(MaxAdFormat.NATIVE).setTitle(adMaterial.getTitle())
                .setBody(adMaterial.getDescriptionText()).setCallToAction(adMaterial.getCallToActionText()).setMediaView(adMediaView);
        String iconUrl = adMaterial.getIconImageUrl();
        String mainImageUrl = adMaterial.getMainImageUrl();

        // Runs on the caching executor because the icon download blocks; the finished ad is passed
        // back on the UI thread.
        getCachingExecutorService().submit(new Runnable() {
            @Override
            public void run() {
                MaxNativeAd.MaxNativeAdImage iconImage = null;
                try {
                    if (!TextUtils.isEmpty(iconUrl)) {
                        Future<Drawable> drawableFuture = createDrawableFuture(iconUrl, getApplicationContext().getResources());
                        // Waits at most 5 seconds for the icon. A timeout or any other error skips
                        // setIcon, and the ad is then delivered without an icon.
                        Drawable drawable = drawableFuture.get(5, TimeUnit.SECONDS);
                        if (drawable != null) {
                            iconImage = new MaxNativeAd.MaxNativeAdImage(drawable);
                        }
                    }

                    builder.setIcon(iconImage);
                } catch (Throwable throwable) {
                }

                // A fallback image view is built only when the SDK supplied no media view.
                if (adMediaView == null && !TextUtils.isEmpty(mainImageUrl)) {
                    ATNativeImageView nativeImageView = new ATNativeImageView(getApplicationContext());
                    nativeImageView.setImage(mainImageUrl);
                    builder.setMediaView(nativeImageView);
                }
                // Options view order: the SDK's logo view, then the logo bitmap in an ImageView,
                // then an image view loading the AdChoices icon URL; with none of these there is
                // no options view.
                View adLogoView = adMaterial.getAdLogoView();
                if (adLogoView != null) {
                    builder.setOptionsView(adLogoView);
                } else {
                    // Build OptionsView
                    Bitmap adLogo = adMaterial.getAdLogo();
                    if (adLogo != null) {
                        ImageView adLogoImageView = new ImageView(getApplicationContext());
                        adLogoImageView.setImageBitmap(adLogo);
                        builder.setOptionsView(adLogoImageView);
                    } else {
                        String adChoiceIconUrl = adMaterial.getAdChoiceIconUrl();
                        if (!TextUtils.isEmpty(adChoiceIconUrl)) {
                            ATNativeImageView adLogoImageView = new ATNativeImageView(getApplicationContext());
                            adLogoImageView.setImage(adChoiceIconUrl);
                            builder.setOptionsView(adLogoImageView);
                        }
                    }
                }

                int mainImageWidth = adMaterial.getMainImageWidth();
                int mainImageHeight = adMaterial.getMainImageHeight();

                // The aspect ratio is set only when both sizes are positive; for example 1200 by
                // 628 gives about 1.91.
                if (mainImageWidth > 0 && mainImageHeight > 0) {
                    builder.setMediaContentAspectRatio((float) mainImageWidth / (float) mainImageHeight);
                }
                AppLovinSdkUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The ad is created and handed to MAX on the UI thread, after every
                        // builder field above has been set.
                        TopOnNativeAd maxNativeAd = new TopOnNativeAd(builder, adMaterial);
                        if (listener != null) {
                            listener.onNativeAdLoaded(maxNativeAd, null);
                        }
                    }
                });
            }
        });
    }


    /**
     * Shows the native interstitial as a full-screen overlay on the activity. It creates the
     * container and ad view once, replaces the held ad, inflates the layout for the current
     * orientation, sets impression, click and close handlers, then binds assets and renders.
     */
    public void showNativeInterAd(Activity activity, ATNative atNative, MaxInterstitialAdapterListener listener) {
        AppLovinSdkUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (nativeInterAdContainer == null) {
                    nativeInterAdContainer = new RelativeLayout(activity);
                    ViewGroup.LayoutParams containerParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    activity.addContentView(nativeInterAdContainer, containerParams);
                }
                if (atNativeInterAdView == null) {
                    atNativeInterAdView = new ATNativeAdView(activity);
                }
                // Without an ad the overlay is hidden and MAX gets a display failure before
                // anything is bound.
                NativeAd nativeAd = atNative.getNativeAd();
                if (nativeAd == null) {
                    nativeInterAdContainer.setVisibility(View.INVISIBLE);
                    listener.onInterstitialAdDisplayFailed(MaxAdapterError.INVALID_LOAD_STATE);
                    return;
                }
                atNativeInterAdView.setVisibility(View.VISIBLE);
                nativeInterAdContainer.setVisibility(View.VISIBLE);
                // The previous ad is destroyed before the new one replaces it, so only one native
                // interstitial ad is held at a time.
                if (mNativeInterAd != null) {
                    mNativeInterAd.destory();
                }
                mNativeInterAd = nativeAd;
                // Empties the container and moves the reused ad view into it, first detaching it
                // from any other parent, such as after the dislike handler removed it.
                if (atNativeInterAdView != null) {
                    nativeInterAdContainer.removeAllViews();
                    if (atNativeInterAdView.getParent() != null) {
                        ((ViewGroup) atNativeInterAdView.getParent()).removeView(atNativeInterAdView);
                    }
                    atNativeInterAdView.setBackgroundColor(Color.WHITE);
                    nativeInterAdContainer.addView(atNativeInterAdView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                }

                // The layout follows the orientation at show time, while the requested ad size was
                // fixed in initialize.
                int layoutId = ResourceIds.nativeInterPortraitLayout;
                if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    layoutId = ResourceIds.nativeInterLandscapeLayout;
                }
                View selfRenderView = LayoutInflater.from(activity).inflate(layoutId, null);

                nativeAd.setNativeEventListener(new ATNativeEventExListener() {
                    @Override
                    public void onAdImpressed(ATNativeAdView view, ATAdInfo entity) {
                        // Click-area handling starts on every impression, including a repeated
                        // one.
                        updateClickRange(mNativeInterAd, selfRenderView);

                        // A repeated show id is logged and reported to MAX as a display failure
                        // instead of a second impression.
                        if (!nativeDisplayCache.containsKey(entity.getShowId())) {
                            nativeDisplayCache.put(entity.getShowId(), true);
                            if (listener != null) {
                                try {
                                    String tag = "TP-" + entity.getNetworkName();
                                    String adUnitId = entity.getPlacementId();
                                    AdFormat adFormat = AdFormat.NATIVE_INTERSTITIAL;
                                    String adType = adFormat.adType;
                                    String networkPlacementId = entity.getNetworkPlacementId();
                                    double revenue = entity.getPublisherRevenue();
                                    int formatId = adFormat.id;
                                    SdkManager.reportAdImpression(tag, adUnitId, adType,
                                            networkPlacementId, revenue, formatId, true, AdNetwork.MAX.id);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                listener.onInterstitialAdDisplayed();
                            }
                        } else {
                            SdkManager.logMessage("Topon原生插屏广告重复展示-" + entity.getShowId());
                            if (listener != null) {
                                listener.onInterstitialAdDisplayFailed(MaxAdapterError.AD_DISPLAY_FAILED);
                            }
                        }
                    }

                    @Override
                    public void onAdClicked(ATNativeAdView view, ATAdInfo entity) {
                        // A click counts as closing the ad: MAX is told clicked and then hidden,
                        // and the overlay is hidden.
                        listener.onInterstitialAdClicked();
                        listener.onInterstitialAdHidden();
                        hideNativeInterView();
                    }

                    @Override
                    public void onAdVideoStart(ATNativeAdView view) {
                    }

                    @Override
                    public void onAdVideoEnd(ATNativeAdView view) {
                    }

                    @Override
                    public void onAdVideoProgress(ATNativeAdView view, int i) {
                    }

                    @Override
                    public void onDeeplinkCallback(ATNativeAdView view, ATAdInfo entity, boolean isSuccess) {

                    }
                });
                nativeAd.setDislikeCallbackListener(new ATNativeDislikeListener() {
                    @Override
                    public void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo entity) {
                        // Removes the closed view from its parent and empties it; the next show
                        // adds the reused ad view back into the container.
                        if (view.getParent() != null) {
                            ((ViewGroup) view.getParent()).removeView(view);
                            view.removeAllViews();
                        }
                        listener.onInterstitialAdHidden();
                        hideNativeInterView();
                    }
                });
                // 展示广告
                try {
                    atNativeInterAdView.setVisibility(View.VISIBLE);
                    ATNativePrepareInfo nativePrepareInfo = bindNativeSelfRender(activity, selfRenderView, mNativeInterAd);
                    // The layout's close button reports hidden and hides the overlay;
                    // bindNativeSelfRender also gives it to the SDK as the close view.
                    View imageClose = selfRenderView.findViewById(IdRes.closeButton);
                    imageClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            listener.onInterstitialAdHidden();
                            hideNativeInterView();
                        }
                    });
                    // Renders into the reused ad view before prepare registers clicks, the same
                    // order as the other native paths.
                    mNativeInterAd.renderAdContainer(atNativeInterAdView, selfRenderView);
                    mNativeInterAd.prepare(atNativeInterAdView, nativePrepareInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * 原生自渲染的绑定方法
     */
    private ATNativePrepareInfo bindNativeSelfRender(Context context, View selfRenderView, NativeAd nativeAd) {
        // Fills the inflated layout with the ad's assets and returns the prepare info that names
        // the views for the SDK, with the click list. The layout root and CTA button are always
        // clickable; media, icon, domain, warning and the title or click-area view are added when
        // used.
        ATNativePrepareInfo atNativePrepareInfo = new ATNativePrepareInfo();
        ATNativeAdView atNativeAdView = new ATNativeAdView(context);

        // ==========绑定布局中的控件===================
        TextView titleView = selfRenderView.findViewById(IdRes.title);
        Button ctaView = selfRenderView.findViewById(IdRes.ctaButton);
        TextView adFromView = selfRenderView.findViewById(IdRes.adFrom);
        // 图片区
        RelativeLayout mediaView = selfRenderView.findViewById(IdRes.mediaContainer);
        // 图标
        FrameLayout iconView = selfRenderView.findViewById(IdRes.iconContainer);

        View closeButton = selfRenderView.findViewById(IdRes.closeButton);
        View mainView = selfRenderView.findViewById(IdRes.rootView);
        TextView domainView = selfRenderView.findViewById(IdRes.domain);
        TextView warningView = selfRenderView.findViewById(IdRes.warning);
        //清空cache
        titleView.setText("");
        ctaView.setText("");
        adFromView.setText("");
        mediaView.removeAllViews();
        // Texts and media are reset before filling, and the title, CTA and close button are made
        // visible.
        titleView.setVisibility(View.VISIBLE);
        ctaView.setVisibility(View.VISIBLE);
        closeButton.setVisibility(View.VISIBLE);

        // 获取UI上的控件
        List<View> clickViews = new ArrayList<>();
        clickViews.add(mainView);
        // ==========将原生view的素材信息渲染到布局上==============
        // 获取广告材质信息
        IATThirdPartyMaterial adMaterial = nativeAd.getAdMaterial();
        // 标题
        String title = adMaterial.getTitle();
        // 描述
        // icon View
        View icon = adMaterial.getAdIconView();
        // icon 图片链接
        String iconImageUrl = adMaterial.getIconImageUrl();
        // CTA
        String callToActionText = adMaterial.getCallToActionText();
        // 获取广告主题内容view
        View adMediaView = adMaterial.getAdMediaView(mediaView);
        // 广告属性 AdChoices icon图片链接
        String adFrom = adMaterial.getAdFrom();
        adMaterial.getAdLogoView();

        titleView.setSelected(true);
        titleView.setText(title);

        if (!TextUtils.isEmpty(callToActionText)) {
            ctaView.setText(callToActionText);
        }

        // The SDK media view is taken from any old parent and centred. The main-image slot in the
        // prepare info is set only in the image fallback branch.
        if (adMediaView != null) {
            if (null != adMediaView.getParent()) {
                ((ViewGroup) adMediaView.getParent()).removeView(adMediaView);
            }
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            adMediaView.setLayoutParams(layoutParams);
            mediaView.addView(adMediaView, layoutParams);
            clickViews.add(adMediaView);
        } else {
            // Without an SDK media view, a video URL gets a VideoView that starts playing, and
            // anything else gets an image view loading the main image URL.
            if (!TextUtils.isEmpty(adMaterial.getVideoUrl())) {
                // 素材是视频，返回videoUrl自行处理
                View videoView = initializePlayer(context, adMaterial.getVideoUrl());
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
                videoView.setLayoutParams(layoutParams);
                mediaView.addView(videoView, layoutParams);
                clickViews.add(videoView);
            } else {
                ATNativeImageView nativeImageView = new ATNativeImageView(context);
                nativeImageView.setImage(adMaterial.getMainImageUrl());
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                nativeImageView.setLayoutParams(layoutParams);
                mediaView.addView(nativeImageView, layoutParams);
                atNativePrepareInfo.setMainImageView(nativeImageView);
                clickViews.add(nativeImageView);
            }
        }

        // 图标
        iconView.removeAllViews();
        // 有返回的icon显示图片view，没有返回的话请使用返回的素材图片地址显示
        if (icon != null) {
            // The SDK's icon view is used when present; otherwise an image view loads the icon
            // URL, and with neither the icon area is hidden.
            iconView.addView(icon);
            atNativePrepareInfo.setIconView(icon);
            clickViews.add(icon);

            iconView.setVisibility(View.VISIBLE);
        } else {
            if (!TextUtils.isEmpty(iconImageUrl)) {
                ATNativeImageView nativeImageView = new ATNativeImageView(context);
                iconView.addView(nativeImageView);
                nativeImageView.setImage(iconImageUrl);
                atNativePrepareInfo.setIconView(nativeImageView);
                clickViews.add(nativeImageView);

                iconView.setVisibility(View.VISIBLE);
            } else {
                iconView.setVisibility(View.GONE);
            }

        }
        // An empty ad-from text hides its view, but the view is still named in the prepare info.
        if (!TextUtils.isEmpty(adFrom)) {
            adFromView.setText(adFrom);
        } else {
            adFromView.setVisibility(View.GONE);
        }
        atNativePrepareInfo.setAdFromView(adFromView);
        //品牌
        String domainText = adMaterial.getDomain();
        // Empty domain or warning texts are cleared but left visible, and then they are neither
        // clickable nor named in the prepare info.
        if (!TextUtils.isEmpty(domainText)) {
            domainView.setVisibility(View.VISIBLE);
            domainView.setText(domainText);
            clickViews.add(domainView);
            atNativePrepareInfo.setDomainView(domainView);
        } else {
            domainView.setText("");
            domainView.setVisibility(View.VISIBLE);
        }
        //下载警告
        String warning = adMaterial.getWarning();
        if (!TextUtils.isEmpty(warning)) {
            warningView.setVisibility(View.VISIBLE);
            warningView.setText(warning);
            warningView.setSelected(true);
            clickViews.add(warningView);
            atNativePrepareInfo.setWarningView(warningView);
        } else {
            warningView.setVisibility(View.VISIBLE);
            warningView.setText("");
        }

        // The AdChoices view is sized 40 by 10 dp and pinned to the bottom-right corner.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(DisplayUtil.dpToPx(context, 40), DisplayUtil.dpToPx(context, 10));
        layoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        atNativePrepareInfo.setChoiceViewLayoutParams(layoutParams);


        // ATNative相关设置
        atNativePrepareInfo.setCloseView(closeButton);

        // The click-area switch is on when its config key is absent; the layout's click-area view
        // then takes the title slot and is clickable. Only a present key holding false makes the
        // real title view be used.
        if (SdkManager.hasConfigKey(KeyResolver.resolve(StringConstants.CLICK_AREA_SWITCH_KEY)) ? SdkManager.getConfigBoolean(KeyResolver.resolve(StringConstants.CLICK_AREA_SWITCH_KEY)) : true) {
            View clickView = selfRenderView.findViewById(IdRes.clickArea);
            atNativePrepareInfo.setTitleView(clickView);
            clickViews.add(clickView);
        } else {
            atNativePrepareInfo.setTitleView(titleView);
            clickViews.add(titleView);
        }
        // The CTA is always registered and always clickable, whatever the switch says.
        atNativePrepareInfo.setCtaView(ctaView);
        clickViews.add(ctaView);


        atNativePrepareInfo.setClickViewList(clickViews);
        return atNativePrepareInfo;
    }

    /**
     * Runs on each native interstitial impression. It shows the click-area view when the switch is
     * on; then, if a click-area config exists and matches, it shows the click and close masks for
     * a set number of seconds and hides them afterwards. Exceptions are printed and swallowed.
     */
    private void updateClickRange(NativeAd nativeAd, View selfRenderView) {
        try {
            boolean clickAreaEnabled = SdkManager.hasConfigKey(KeyResolver.resolve(StringConstants.CLICK_AREA_SWITCH_KEY)) ? SdkManager.getConfigBoolean(KeyResolver.resolve(StringConstants.CLICK_AREA_SWITCH_KEY)) : true;
            if (clickAreaEnabled) {
                View clickView = selfRenderView.findViewById(IdRes.clickArea);
                if (clickView != null) {
                    clickView.setVisibility(View.VISIBLE);
                }
            }
            if (SdkManager.hasConfigKey(KeyResolver.resolve(StringConstants.CLICK_AREA_CONFIG_KEY))) {
                String network = nativeAd.getAdInfo().getNetworkName();
                double maskSeconds = 3D;//生效时长秒

                JSONObject clickAreaConfig = SdkManager.getConfigObject(KeyResolver.resolve(StringConstants.CLICK_AREA_CONFIG_KEY));
                Iterator it = clickAreaConfig.keys();
                boolean lockMatched = false;
                // The first config key contained in the network name, ignoring case, sets the
                // duration; for example network NetA with key neta set to 1.5 gives 1.5 seconds.
                while (it.hasNext()) {// 遍历JSONObject
                    String key = (String) it.next();
                    if (network.toLowerCase().contains(key.toLowerCase())) {
                        maskSeconds = clickAreaConfig.getDouble(key);
                        lockMatched = true;
                        break;
                    }
                }
                // all_lock overrides any per-network match; for example neta 1.5 together with
                // all_lock 4 gives 4 seconds. With no match and no all_lock, the masks are left as
                // they are.
                if (clickAreaConfig.has("all_lock")) {
                    maskSeconds = clickAreaConfig.getDouble("all_lock");
                    lockMatched = true;
                }
                if (lockMatched) {
                    SdkManager.logMessage("原生插屏点击区域开启控制-Network-" + network + "-time-" + maskSeconds);
                    // Seconds become milliseconds, so 4 gives 4000 ms; a value of 0 or less leaves
                    // the masks untouched.
                    Double maskMillis = maskSeconds * 1000D;
                    View clickMaskView = selfRenderView.findViewById(IdRes.clickMask);
                    View closeMaskView = selfRenderView.findViewById(IdRes.closeMask);
                    // Masks stay visible for the configured time, then are hidden
                    if (maskMillis > 0) {
                        if (clickMaskView != null) {
                            clickMaskView.setVisibility(View.VISIBLE);
                        }
                        if (closeMaskView != null) {
                            closeMaskView.setVisibility(View.VISIBLE);
                        }
                        // Posted on timeOutRemove so hideNativeInterView can cancel it; otherwise
                        // both masks are hidden when the delay ends.
                        timeOutRemove.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (clickMaskView != null) {
                                    clickMaskView.setVisibility(View.GONE);
                                }
                                if (closeMaskView != null) {
                                    closeMaskView.setVisibility(View.GONE);
                                }
                            }
                        }, maskMillis.longValue());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
