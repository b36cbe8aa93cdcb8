/*
 * Drives one MAX interstitial for a shared ApplovinAd. setup reads retry settings from config and
 * creates the SDK ad. tryShowAd either marks a ready, fresh ad as available or starts a load. The
 * MaxAdListener callbacks update the ApplovinAd's state and log each stage. A failed load is
 * retried with growing delays up to maxLoadRetries times. A loaded ad counts as stale after a
 * timeout or once it has been displayed. setup must run before the methods that use the SDK ad or
 * applovinAd, since both are set there.
 */
package app.applovin;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;

import app.config.AdEvent;
import app.config.AdFormat;
import app.config.EncodedStringTable;
import app.config.StringConstants;

import app.sdk.SdkManager;

import app.keys.KeyResolver;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.cytatix.ad.applovin.ApplovinAd;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class InterstitialAdListener extends BaseAd implements MaxAdListener {

    private MaxInterstitialAd interstitialAd = null;
    private String placement = "";
    private int adIndex = -1;
    private ApplovinAd applovinAd;
    private Activity activity;
    /**
     * Set by reloadAd and cleared by tryShowAd's plain load; while it is set, onAdLoaded skips
     * attachListener.
     */
    private boolean manualLoad = false;
    private boolean autoReloadEnabled = false;
    private int showCount = 0;
    private int previousLevel = -1;
    /**
     * Consecutive load failures, reset to 0 on a successful load, after giving up, and when
     * tryShowAd starts a new load.
     */
    private int loadFailures;
    /**
     * Defaults, overridden from config in setup and again on every tryShowAd call when the keys
     * exist.
     */
    private int maxLoadRetries = 5;
    private int maxShowRetries = 3;
    /**
     * Time of the last load that reloadAd allowed, used to drop calls that come within 5 seconds.
     */
    long lastRetryTime = 0L;
    Lifecycle lifecycle;
    /**
     * Milliseconds of the last successful load. Display sets it to 0, so isAdFresh then treats
     * the ad as stale until the next load.
     */
    private long lastLoadTime = 0L;
    Handler handler;

    // Returns false once the loaded ad is older than the configured timeout
    private boolean isAdFresh() {
        long currentTimeMillis = System.currentTimeMillis();
        long timeoutSec = applovinAd.loadTimeoutSec;

        if (SdkManager.hasConfigKey(KeyResolver.resolve(StringConstants.RETRY_LOAD_KEY))) {
            timeoutSec = SdkManager.getConfigInt(KeyResolver.resolve(StringConstants.RETRY_LOAD_KEY));
        }

        long elapsedSec = (currentTimeMillis - lastLoadTime) / 1000L;
        if (elapsedSec > timeoutSec) {
            SdkManager.logEvent(KeyResolver.resolve(StringConstants.AD_EXPIRED_KEY));
            return false;
        }
        return true;
    }

    @Override
    public String getNetworkName() {
        // loadedAd is inherited and set in onAdLoaded; an empty name is returned whenever the SDK
        // ad is not ready.
        return isReady() ? loadedAd.getNetworkName() : "";
    }

    @Override
    public void reloadAd() {
        // Does nothing while an ad is ready. Integer division floors the gap, so a call 4.9 s
        // after the last attempt gives 4 and is dropped. Setting manualLoad keeps onAdLoaded from
        // attaching this listener again.
        if (!interstitialAd.isReady()) {
            long currentTimeMillis = System.currentTimeMillis();
            if ((currentTimeMillis - lastRetryTime) / 1000L < 5L) {
                return;
            }

            lastRetryTime = currentTimeMillis;
            manualLoad = true;
            loadAd();
        }
    }

    /**
     * Runs when the ad is hidden: it clears the displayed flag set in onAdDisplayed and sets the
     * shared ad's status to 1.
     */
    public void resetAdState() {
        applovinAd.displayed = false;
        applovinAd.setStatus(1);
    }

    /**
     * Config values replace the retry defaults only when their keys exist. The listener and
     * revenue listener are registered before any load, so every SDK callback for this ad reaches
     * this object.
     */
    public void setup(ApplovinAd applovinAd, Activity activity, String placement, int index, RelativeLayout relativeLayout) {

        this.placement = placement;
        adIndex = index;
        this.applovinAd = applovinAd;
        this.activity = activity;

        if (SdkManager.hasConfigKey(KeyResolver.resolve(StringConstants.AUTO_RELOAD_KEY))) {
            autoReloadEnabled = SdkManager.getConfigBoolean(KeyResolver.resolve(StringConstants.AUTO_RELOAD_KEY));
        }

        if (SdkManager.hasConfigKey(KeyResolver.resolve(StringConstants.MAX_SHOW_RETRIES_KEY))) {
            maxShowRetries = SdkManager.getConfigInt(KeyResolver.resolve(StringConstants.MAX_SHOW_RETRIES_KEY));
        }

        if (SdkManager.hasConfigKey(KeyResolver.resolve(StringConstants.MAX_LOAD_RETRIES_KEY))) {
            maxLoadRetries = SdkManager.getConfigInt(KeyResolver.resolve(StringConstants.MAX_LOAD_RETRIES_KEY));
        }

        interstitialAd = new MaxInterstitialAd(placement, activity);
        interstitialAd.setListener(this);
        // Each paid impression is reported three ways: per ad on the ApplovinAd, through the
        // static reportRevenue with the raw revenue and the number 8, and as a paid event under
        // the placement ID key.
        interstitialAd.setRevenueListener(new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(MaxAd maxAd) {
                double revenue = maxAd.getRevenue();
                applovinAd.reportRevenue(maxAd);
                ApplovinAd.reportRevenue(revenue, 8);
                applovinAd.logPaidEvent(KeyResolver.resolve(StringConstants.PLACEMENT_ID_KEY));
            }
        });
    }

    /**
     * Logs a load-start event first; if setup has not created the SDK ad, a different event is
     * logged and nothing loads.
     */
    public void loadAd() {
        SdkManager.logEvent(EncodedStringTable.keyLowerAAlt);
        if (interstitialAd != null) {
            interstitialAd.loadAd();
        } else {
            SdkManager.logEvent(EncodedStringTable.keyLowerVAlt);
        }
    }

    @Override
    public void showAdNow() {
        try {
            // onShowStart runs only when an ad is ready, so an unready ad leads to no show. A call
            // before setup fails inside the try and is printed and swallowed like any SDK
            // exception.
            if (interstitialAd.isReady()) {
                applovinAd.onShowStart();
                interstitialAd.showAd(placement, activity);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onDestroy2() {
    }

    @Override
    public void onAdClicked(MaxAd maxAd) {
        SdkManager.logEvent(EncodedStringTable.keyF);
    }

    @Override
    public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        // A failed display starts a new load at once and clears the ApplovinAd's retryTime.
        try {
            loadAd();
            SdkManager.logEvent(EncodedStringTable.keyD);
            applovinAd.retryTime = 0L;
        } catch (Exception ex) {
            SdkManager.logEvent(KeyResolver.resolve(StringConstants.ERROR_PREFIX_KEY) + ex.getMessage());
        }
    }

    @Override
    public void onAdDisplayed(MaxAd maxAd) {
        try {
            // The shared ad is marked displayed before the impression is counted below.
            applovinAd.onDisplayed();
            applovinAd.displayed = true;
            JSONObject jsonObj = new JSONObject();
            jsonObj.put(KeyResolver.resolve(StringConstants.COUNTRY_KEY), ApplovinAd.sdk.getConfiguration().getCountryCode());
            jsonObj.put(KeyResolver.resolve(StringConstants.NETWORK_KEY), maxAd.getNetworkName());
            jsonObj.put(KeyResolver.resolve(StringConstants.AD_UNIT_KEY), maxAd.getAdUnitId());
            jsonObj.put(KeyResolver.resolve(StringConstants.FORMAT_KEY), maxAd.getFormat().getLabel());
            jsonObj.put(KeyResolver.resolve(StringConstants.PLACEMENT_KEY), maxAd.getPlacement());
            jsonObj.put(KeyResolver.resolve(StringConstants.CREATIVE_ID_KEY), maxAd.getCreativeId());
            jsonObj.put(KeyResolver.resolve(StringConstants.REVENUE_KEY), maxAd.getRevenue());
            SdkManager.reportChannelEvent(AdFormat.INTERSTITIAL, AdEvent.AD_ID_REQUEST_SUCCESS);
            SdkManager.logEvent(EncodedStringTable.keyE);
            SdkManager.logEvent(EncodedStringTable.keyC);
            applovinAd.onImpression();
            // From here isAdFresh returns false until the next successful load.
            lastLoadTime = 0L;
        } catch (Exception e) {
            SdkManager.reportStringEvent("插屏展示失败", "0105-插屏展示成功-捕捉到异常 erro-" + e.getMessage());
        }
    }

    @Override
    public void onAdHidden(MaxAd maxAd) {
        // Hiding the ad lets the ApplovinAd be used for another show.
        resetAdState();
    }

    @Override
    public void onAdLoadFailed(String errorCode, MaxError maxError) {
        try {
            SdkManager.logEvent(EncodedStringTable.keyB);
        } catch (Exception ex) {
        }

        // Example with maxLoadRetries 5: failures 1 to 5 wait 2, 4, 8, 16 and 32 s before another
        // load. The sixth logs the give-up event and resets the count, so no retry follows until
        // something else calls loadAd. Larger limits wait 64 s from the sixth failure on.
        int i = loadFailures + 1;
        loadFailures = i;
        if (i > maxLoadRetries) {
            SdkManager.logEvent(
                    KeyResolver.resolve(StringConstants.LOAD_FAIL_LOG_PREFIX) +
                            maxLoadRetries +
                            KeyResolver.resolve(StringConstants.RETRY_SUFFIX)
            );
            loadFailures = 0;
        } else {
            // Exponential backoff, capped at 64 seconds
            long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2.0d, Math.min(6, i)));
            // new Handler() takes the calling thread's looper, so this callback has to arrive on a
            // thread that has one.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    SdkManager.logEvent(
                            KeyResolver.resolve(StringConstants.RETRY_LOG_PREFIX) +
                                    maxLoadRetries +
                                    KeyResolver.resolve(StringConstants.RETRY_SUFFIX)
                    );
                    loadAd();
                }
            }, delayMillis);
        }
    }

    @Override
    public void onAdLoaded(MaxAd maxAd) {
        try {
            // Stores the ad for getNetworkName and stamps lastLoadTime so isAdFresh starts
            // counting from now. It then hands the ad to the ApplovinAd and clears the failure
            // count. Loads started by reloadAd skip attachListener.
            loadedAd = maxAd;
            SdkManager.logEvent(EncodedStringTable.keyA);
            if (!manualLoad) {
                applovinAd.attachListener(this);
            }
            lastLoadTime = System.currentTimeMillis();
            applovinAd.onLoaded(maxAd);
            SdkManager.logEvent(EncodedStringTable.keyU);
            loadFailures = 0;
        } catch (Exception e) {
            SdkManager.logEvent("总插屏调用失败_插屏请求成功-捕捉到异常 erro-" + e.getMessage());
        }
    }

    @Override
    public boolean isReady() {
        // Fails if called before setup, since the SDK ad is created there.
        return interstitialAd.isReady();
    }

    @Override
    public void tryShowAd() {
        try {
            SdkManager.logEvent(EncodedStringTable.keyLowerUAlt);
            if (SdkManager.hasConfigKey(KeyResolver.resolve(StringConstants.AUTO_RELOAD_KEY))) {
                autoReloadEnabled = SdkManager.getConfigBoolean(KeyResolver.resolve(StringConstants.AUTO_RELOAD_KEY));
            }

            if (SdkManager.hasConfigKey(KeyResolver.resolve(StringConstants.MAX_SHOW_RETRIES_KEY))) {
                maxShowRetries = SdkManager.getConfigInt(KeyResolver.resolve(StringConstants.MAX_SHOW_RETRIES_KEY));
            }

            if (SdkManager.hasConfigKey(KeyResolver.resolve(StringConstants.MAX_LOAD_RETRIES_KEY))) {
                maxLoadRetries = SdkManager.getConfigInt(KeyResolver.resolve(StringConstants.MAX_LOAD_RETRIES_KEY));
            }
            // isAdFresh is evaluated only for a ready ad, so the expiry event is logged only then.
            if (interstitialAd != null && interstitialAd.isReady() && isAdFresh()) {
                applovinAd.attachListener(this);
                SdkManager.logEvent(EncodedStringTable.keyLowerWAlt);
            } else {
                loadFailures = 0;
                if (SdkManager.hasConfigKey(KeyResolver.resolve(StringConstants.SHOW_DELAY_KEY)) && SdkManager.getConfigDouble(KeyResolver.resolve(StringConstants.SHOW_DELAY_KEY)) <= 0) {
                    reloadAd();
                } else {
                    manualLoad = false;
                    loadAd();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Supplies a Lifecycle that reports no state and ignores observers, and a Handler bound to the
     * main looper.
     */
    public InterstitialAdListener() {
        this.lifecycle = new Lifecycle() {
            @NonNull
            @Override
            public Lifecycle.State getCurrentState() {
                return null;
            }

            @Override
            public void addObserver(@NonNull LifecycleObserver observer) {
            }

            @Override
            public void removeObserver(@NonNull LifecycleObserver observer) {

            }
        };
        this.handler = new Handler(Looper.getMainLooper());
    }
}
