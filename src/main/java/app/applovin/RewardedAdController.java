/*
 * Wraps one MaxRewardedAd for a single activity and ad unit, turning the SDK's listener callbacks
 * into success or failure reports on applovinAd.callback and into event logs through SdkManager.
 * init must run first: it stores the activity, the ApplovinAd and the ad unit id, registers this
 * object and a revenue listener on the ad, and schedules a first reloadAd after
 * reloadDelaySeconds. A load is either foreground, where onAdLoaded shows the ad at once, or
 * background (backgroundLoad true), where the ready ad waits for show(). When the reload delay
 * setting is positive, failed background loads are retried with growing delays. The rewarded flag
 * set by onUserRewarded decides whether closing the ad counts as success.
 */
package app.applovin;

import android.app.Activity;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;

import app.config.AdEvent;
import app.config.AdFormat;
import app.config.EncodedStringTable;
import app.config.StringConstants;
import app.keys.KeyResolver;
import app.sdk.SdkManager;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.cytatix.ad.applovin.ApplovinAd;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * While backgroundLoad is true, onAdLoaded keeps the ad instead of showing it.
 * show() clears the flag so the next successful load displays at once.
 */
public class RewardedAdController implements MaxRewardedAdListener {

    private Activity activity;
    private ApplovinAd applovinAd;
    private MaxRewardedAd rewardedAd;

    private String adUnitId;
    private boolean started = false;
    /**
     * Set by onUserRewarded and cleared only in onAdHidden after success is reported, so it lasts
     * from the reward to the close of one show.
     */
    private boolean rewarded = false;

    /**
     * Counts consecutive background load failures and feeds the backoff exponent; every successful
     * load resets it to zero.
     */
    private int retryCount;
    private boolean backgroundLoad = false;
    /**
     * Both handlers use the no-argument constructor, so they are bound to the looper of the thread
     * that constructs this controller.
     */
    private Handler mainHandler = new Handler();
    /**
     * Holds only the 3000 ms AD_NOT_READY timeout that show() posts; onAdLoaded and onAdLoadFailed
     * clear it when the load is a foreground one.
     */
    private Handler delayHandler = new Handler();

    double reloadDelaySeconds = 15.0d;

    public void init(Activity activity, ApplovinAd applovinAd, String adUnitId) {
        this.activity = activity;
        this.applovinAd = applovinAd;
        this.adUnitId = adUnitId;

        setupAd();
    }


    Lifecycle lifecycle = new Lifecycle() {
        @Override
        public void addObserver(@NonNull LifecycleObserver observer) {
        }

        @Override
        @NonNull
        public Lifecycle.State getCurrentState() {
            return null;
        }

        @Override
        public void removeObserver(@NonNull LifecycleObserver observer) {
        }
    };

    private void setupAd() {
        // 创建 MaxRewardedAd 对象
        rewardedAd = MaxRewardedAd.getInstance(adUnitId, activity);

        rewardedAd.setListener(this);

        rewardedAd.setRevenueListener(new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(MaxAd ad) {
                ad.getRevenue();

                applovinAd.reportRevenue(ad);

                if(ApplovinAd.pendingAdCount > 0.0d && !ad.getNetworkName().toLowerCase().contains("customadapterv")) {
                    SdkManager.logEvent("Topon-激励视频存在未显示的广告：#curNetwork-" + ad.getNetworkName());
                }
            }
        });


        // 设置重试间隔
        if (SdkManager.hasConfigKey(KeyResolver.resolve(StringConstants.RELOAD_DELAY)) && SdkManager.getConfigDouble(KeyResolver.resolve(StringConstants.RELOAD_DELAY)) > -1) {
            // Any configured value above -1 is used, including 0, which posts the reload with no
            // delay; for example, 2.5 gives Math.round(2500.0) = 2500 ms.
            reloadDelaySeconds = SdkManager.getConfigDouble(KeyResolver.resolve(StringConstants.RELOAD_DELAY));
        }


        // 设置超时时间
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // This first reload runs only if no loadAd call has cancelled it by then, and it
                // does nothing if an ad is already ready.
                reloadAd();
            }
        }, Math.round(reloadDelaySeconds * 1000));

    }

    public void loadAd() {
        // 移除之前已存在的所有回调和消息
        if (mainHandler != null) {
            // Every load passes through here, so the first load from any path also cancels the
            // initial reload that setupAd scheduled.
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler = null;
        }

        if (rewardedAd != null) {
            // 加载视频
            rewardedAd.loadAd();
            //上报
            SdkManager.reportChannelEvent(AdFormat.REWARD_VIDEO, AdEvent.REQUEST);

            SdkManager.logEvent(EncodedStringTable.LOAD_REQUESTED);
        } else {
            // rewardedAd is set only in setupAd, so without it the load fails straight away and
            // nothing is requested.
            applovinAd.callback.onFailure("Video", KeyResolver.resolve(StringConstants.AD_LOAD_FAILED));
        }

    }

    public void reloadAd() {
        // Does nothing when no ad object exists or an ad is already ready; otherwise it marks the
        // load as background, so onAdLoaded keeps the ad instead of showing it.
        if (rewardedAd != null && !rewardedAd.isReady()) {
            backgroundLoad = true;
            loadAd();
        }
    }

    public void show() {
        backgroundLoad = false;
        if (rewardedAd != null) {
            if (rewardedAd.isReady()) {
                displayAd();
            } else {
                // Only when SdkManager.fullVideoPending is set does show() wait up to 3000 ms for
                // a fresh load; otherwise it fails at once.
                if (SdkManager.fullVideoPending) {
                    loadAd();
                    // If a load completes within 3000 ms, onAdLoaded removes this callback and
                    // shows the ad; a failed load removes it and reports that. Otherwise the
                    // caller gets AD_NOT_READY, and backgroundLoad turns true so a late load is kept
                    // rather than shown.
                    delayHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            applovinAd.callback.onFailure("Video", KeyResolver.resolve(StringConstants.AD_NOT_READY));
                            backgroundLoad = true;
                        }
                    }, 3000);
                } else {
                    applovinAd.callback.onFailure("Video", KeyResolver.resolve(StringConstants.AD_NOT_READY));
                    // reloadAd sets backgroundLoad, so this load is kept for the next show() instead
                    // of being displayed.
                    reloadAd();
                }
            }
        } else {
            SdkManager.logEvent(EncodedStringTable.SHOW_WITHOUT_AD);
            // Rebuilds the ad and schedules its first reload, but this call to show() still
            // reports a failure.
            setupAd();
            applovinAd.callback.onFailure("Video", KeyResolver.resolve(StringConstants.AD_LOAD_FAILED));
        }
    }

    private void displayAd() {
        rewardedAd.showAd(adUnitId, activity);
    }

    // MAX Ad Listener
    @Override
    public void onAdLoaded(final MaxAd maxAd) {
        loadedAd = maxAd;
        // Resets the backoff, so the next failure chain starts again at 2 s.
        retryCount = 0;
        applovinAd.onLoaded(maxAd);
        // A foreground load, one started by show(), displays at once and drops the pending 3000 ms
        // timeout.
        if (!backgroundLoad) {
            delayHandler.removeCallbacksAndMessages(null);
            displayAd();
        }

        SdkManager.logEvent(EncodedStringTable.LOADED);
    }

    @Override
    public void onAdLoadFailed(final String adUnitId, final MaxError error) {

        SdkManager.logEvent(EncodedStringTable.LOAD_FAILED);
        if (!backgroundLoad) {
            // The show's pending AD_NOT_READY is dropped, so the caller hears one failure.
            delayHandler.removeCallbacksAndMessages(null);
            applovinAd.callback.onFailure("Video", KeyResolver.resolve(StringConstants.AD_LOAD_FAILED));
            SdkManager.logEvent(EncodedStringTable.AD_FAILED);
        } else if (SdkManager.hasConfigKey(KeyResolver.resolve(StringConstants.RELOAD_DELAY)) && SdkManager.getConfigDouble(KeyResolver.resolve(StringConstants.RELOAD_DELAY)) > 0) {
            // 失败后延迟加载
            retryCount++;
            // The wait is 2^min(6, retryCount) seconds: 2 s after the first failure, then 4, 8, 16
            // and 32 s, and 64 s from the sixth failure on. A background failure is not retried
            // when the delay setting is missing or not positive.
            long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryCount)));
            // A fresh Handler is created for each retry and no reference to it is kept, so
            // removeCallbacksAndMessages on the other two handlers does not cancel these retries.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    reloadAd();
                }
            }, delayMillis);


        }
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        JSONObject adjustData = new JSONObject();
        // All reporting sits inside the try, so a JSONException from any put also skips the
        // channel event, both logs and applovinAd.onDisplayed.
        try {
            adjustData.put(KeyResolver.resolve(StringConstants.KEY_COUNTRY_CODE), ApplovinAd.sdk.getConfiguration().getCountryCode());
            adjustData.put(KeyResolver.resolve(StringConstants.KEY_NETWORK_NAME), ad.getNetworkName());
            adjustData.put(KeyResolver.resolve(StringConstants.KEY_AD_UNIT_ID), ad.getAdUnitId());
            adjustData.put(KeyResolver.resolve(StringConstants.KEY_AD_FORMAT), ad.getFormat().getLabel());
            adjustData.put(KeyResolver.resolve(StringConstants.KEY_PLACEMENT), ad.getPlacement());
            adjustData.put(KeyResolver.resolve(StringConstants.KEY_CREATIVE_ID), ad.getCreativeId());
            adjustData.put(KeyResolver.resolve(StringConstants.KEY_REVENUE), ad.getRevenue());

            SdkManager.reportChannelEvent(AdFormat.REWARD_VIDEO, AdEvent.AD_ID_REQUEST_SUCCESS);

            SdkManager.logEvent(EncodedStringTable.DISPLAYED);
            SdkManager.logEvent(EncodedStringTable.AD_SHOWN);

            applovinAd.onDisplayed();
        } catch (JSONException e) {
        }
    }

    @Override
    public void onAdClicked(MaxAd maxAd) {
        SdkManager.logEvent(EncodedStringTable.CLICKED);
    }

    @Override
    public void onAdHidden(final MaxAd maxAd) {
        // 预加载下一个视频
        if (!SdkManager.fullVideoPending || (SdkManager.hasConfigKey(KeyResolver.resolve(StringConstants.RELOAD_DELAY)) && SdkManager.getConfigDouble(KeyResolver.resolve(StringConstants.RELOAD_DELAY)) > 0)) {
            reloadAd();
        }
        // Success is reported only if onUserRewarded ran during this show.
        if (rewarded) {
            // Cleared before the success is reported, so the next show starts without a reward.
            rewarded = false;
            applovinAd.callback.onSuccess("Video");
        } else {
            applovinAd.callback.onFailure("Video", KeyResolver.resolve(StringConstants.REWARD_NOT_EARNED));
        }
    }

    @Override
    public void onAdDisplayFailed(final MaxAd maxAd, final MaxError error) {
        // The caller gets the same AD_LOAD_FAILED string as for a failed load, so the two cases
        // look the same to it.
        applovinAd.callback.onFailure("Video", KeyResolver.resolve(StringConstants.AD_LOAD_FAILED));
        // 预加载下一个视频
        if (SdkManager.hasConfigKey(KeyResolver.resolve(StringConstants.RELOAD_DELAY)) && SdkManager.getConfigDouble(KeyResolver.resolve(StringConstants.RELOAD_DELAY)) > 0) {
            // Reloads only when the delay setting is positive, which is the same test
            // onAdLoadFailed uses for its retries.
            reloadAd();
        }
        SdkManager.logEvent(EncodedStringTable.DISPLAY_FAILED);
        SdkManager.logEvent(EncodedStringTable.AD_FAILED);
    }

    @Override
    public void onUserRewarded(final MaxAd maxAd, final MaxReward reward) {
        // Only records the reward here; the outcome is reported to the caller later, from
        // onAdHidden.
        rewarded = true;
        SdkManager.logEvent(EncodedStringTable.REWARDED);
    }

    MaxAd loadedAd = null;
}
