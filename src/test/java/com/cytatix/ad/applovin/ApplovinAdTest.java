/*
 * Drives ApplovinAd the way an app would: start joins it to an activity's RelativeLayout with a
 * Callback, and the show and close methods then run against whatever Demand.serve offers for each
 * configured unit id. setUp resets Demand and the static SdkManager state and installs a config
 * that names every unit, and a test can replace it with SdkManager.setConfig before calling start.
 * Results are read three ways: the Callback appends "type ok" or "type failed reason" to heard,
 * logged counts exact messages under the SdkManager log tag, and texts reads what the layers
 * inside layout show. Timed behaviour such as retry backoff is moved forward with idleFor.
 */
package com.cytatix.ad.applovin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static testing.Looping.idle;
import static testing.Looping.idleFor;
import static testing.Looping.texts;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.applovin.sdk.AppLovinSdk;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import app.applovin.AdManager;
import app.config.StringConstants;
import app.sdk.SdkManager;
import standin.Demand;

/**
 * The ad layer's jobs as an app drives them through ApplovinAd, against the stand-ins' demand.
 */
@RunWith(RobolectricTestRunner.class)
public class ApplovinAdTest {
    private Activity activity;
    private RelativeLayout layout;
    private final List<String> heard = new ArrayList<>();
    /**
     * Each outcome becomes one string, so assertions check both which ad type reported and in what
     * order, e.g. "Interstitial ok" or "Video failed " followed by a reason.
     */
    private final ApplovinAd.Callback callback = new ApplovinAd.Callback() {
        @Override
        public void onSuccess(String type) {
            heard.add(type + " ok");
        }

        @Override
        public void onFailure(String type, String reason) {
            heard.add(type + " failed " + reason);
        }
    };

    @Before
    public void setUp() throws Exception {
        Demand.clear();
        // fullVideoPending is static on SdkManager and some tests set it, so each test starts
        // again from false.
        SdkManager.fullVideoPending = false;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        layout = new RelativeLayout(activity);
        activity.setContentView(layout);
        // max_native_banner_ids is a comma-separated list, and the native banner tests rely on
        // nb-1 being tried before nb-2.
        SdkManager.setConfig(new JSONObject()
                .put("max_banner_id", "banner")
                .put("max_interstitial_id", "inter")
                .put("max_reward_id", "reward")
                .put("max_native_banner_ids", "nb-1,nb-2")
                .put("max_native_interstitial_id", "ni"));
    }

    private ApplovinAd start() {
        ApplovinAd ad = new ApplovinAd();
        ad.start(activity, layout, callback);
        // Idling after start lets everything start posts to the main looper run before the test
        // acts.
        idle();
        return ad;
    }

    /**
     * Only exact matches under the SdkManager tag count, so a message logged twice counts 2 and a
     * longer message with the same start counts 0.
     */
    private static int logged(String message) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SdkManager")) {
            if (item.msg.equals(message)) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void startJoinsEachComponentInItsOwnLayerAndStartsTheSdkOnce() {
        ApplovinAd ad = start();
        AppLovinSdk sdk = ApplovinAd.sdk;
        assertNotNull(sdk);
        // Banner, interstitial, native banner and native interstitial each empty a layer of their own.
        assertEquals(4, layout.getChildCount());
        // A second ApplovinAd started on the same activity must reuse the static sdk, which
        // assertSame checks.
        new ApplovinAd().start(activity, layout, callback);
        assertSame(sdk, ApplovinAd.sdk);
        assertNotNull(ad.reward);
    }

    @Test
    public void interstitialShowLoadsShowsAndEndsWithSuccess() {
        Demand.serve("inter", "AppLovin", 0.01, false, "inter");
        ApplovinAd ad = start();
        ad.showInterstitial();
        idle();
        assertEquals(List.of("Interstitial ok"), heard);
        // The impression is logged exactly once for the show, and displayed reads false once the
        // show has finished.
        assertEquals(1, logged("event impression"));
        assertFalse(ad.displayed);
    }

    @Test
    public void interstitialRetriesWithBackoffThenStops() throws Exception {
        SdkManager.setConfig(new JSONObject().put("max_interstitial_id", "inter").put(StringConstants.MAX_LOAD_RETRIES_KEY, 2));
        ApplovinAd ad = start();
        ad.showInterstitial();
        idle();
        // With MAX_LOAD_RETRIES_KEY at 2 and no demand, the first failure is logged by 1 s. The
        // first retry fails by 2 s, and the second comes 4 s later at 6 s, so the delay doubles.
        // After those two retries nothing more is logged, even 120 s on.
        idleFor(1000);
        assertEquals(1, logged("event keyLowerAAlt"));
        idleFor(1000);
        assertEquals("first retry after 2 s", 2, logged("event keyLowerAAlt"));
        idleFor(3000);
        assertEquals("second retry 4 s later", 2, logged("event keyLowerAAlt"));
        idleFor(1000);
        assertEquals(3, logged("event keyLowerAAlt"));
        idleFor(120000);
        assertEquals("no retry past the limit", 3, logged("event keyLowerAAlt"));
    }

    @Test
    public void interstitialRetryThatFillsShowsTheAd() {
        ApplovinAd ad = start();
        ad.showInterstitial();
        idle();
        // Demand appears only after the first load has failed, so the success comes from the retry
        // that fires within the next 2 s, not from the show call.
        Demand.serve("inter", "AppLovin", 0.01, false, "inter");
        idleFor(2000);
        assertEquals(List.of("Interstitial ok"), heard);
    }

    @Test
    public void interstitialHeldTooLongIsReloadedBeforeItShows() throws Exception {
        // The config's limit, 0 s, wins over the spot's hour.
        SdkManager.setConfig(new JSONObject().put("max_interstitial_id", "inter").put(StringConstants.RETRY_LOAD_KEY, 0));
        Demand.serve("inter", "AppLovin", 0.01, false, "inter");
        ApplovinAd ad = start();
        // reloadAd loads without showing, so the ad is ready yet no callback has fired.
        ad.interstitial.reloadAd();
        idle();
        assertTrue(ad.interstitial.isReady());
        assertTrue(heard.isEmpty());
        // Sleeping 1.1 s leaves the held ad past the 0 s limit, so the show logs AD_EXPIRED_KEY
        // once, loads again from the same demand and still ends in success.
        Thread.sleep(1100);
        ad.showInterstitial();
        idle();
        assertEquals(1, logged("event AD_EXPIRED_KEY"));
        assertEquals(List.of("Interstitial ok"), heard);
    }

    @Test
    public void rewardedSucceedsOnlyForTheShowThatRewarded() {
        Demand.serve("reward", "AppLovin", 0.02, false, "reward");
        SdkManager.fullVideoPending = true;
        ApplovinAd ad = start();
        ad.showRewardedVideo();
        idle();
        assertEquals(List.of("Video ok"), heard);
        // Closed early: no reward this time.
        ad.reward.onAdHidden(ad.reward.getAd());
        // The hidden event for this show is reported as a failure with REWARD_NOT_EARNED after the
        // earlier success, so each show reports its own outcome.
        assertEquals("Video failed " + StringConstants.REWARD_NOT_EARNED, heard.get(1));
    }

    @Test
    public void rewardedShowWhoseLoadFailsFailsOnce() {
        SdkManager.fullVideoPending = true;
        ApplovinAd ad = start();
        ad.showRewardedVideo();
        // Four seconds of idling leaves room for retries, yet heard must hold exactly one failure
        // with AD_LOAD_FAILED.
        idleFor(4000);
        assertEquals(List.of("Video failed " + StringConstants.AD_LOAD_FAILED), heard);
    }

    @Test
    public void rewardedShowWithoutAdFailsAndKeepsTheNextLoadForTheNextShow() {
        ApplovinAd ad = start();
        // Demand is served only after start, so the first show finds nothing ready and fails with
        // AD_NOT_READY; the load it sets off is kept, and the second show uses it.
        Demand.serve("reward", "AppLovin", 0.02, false, "reward");
        ad.showRewardedVideo();
        idle();
        assertEquals(List.of("Video failed " + StringConstants.AD_NOT_READY), heard);
        ad.showRewardedVideo();
        idle();
        assertEquals("Video ok", heard.get(1));
    }

    @Test
    public void nativeBannerFallsToTheNextIdShowsAndCloses() {
        // Only nb-2 is served, so nb-1 fails first and the ad comes from the next id in the list.
        Demand.serve("nb-2", "AppLovin", 0.003, true, "native banner");
        ApplovinAd ad = start();
        ad.showNativeBanner();
        idle();
        assertEquals("[native banner]", texts(layout));
        // Layer 2 belongs to the native banner; inside it the box holds the ad view at index 0 and
        // the close button at index 1.
        ViewGroup layer = (ViewGroup) layout.getChildAt(2);
        ViewGroup box = (ViewGroup) layer.getChildAt(0);
        ViewGroup adView = (ViewGroup) box.getChildAt(0);
        ImageView close = (ImageView) box.getChildAt(1);
        close.performClick();
        assertEquals(0, layer.getChildCount());
        assertEquals("", texts(layout));
        // Closing empties the layer and also leaves the ad view itself with no text, so the closed
        // ad does not stay bound.
        assertEquals("the closed ad is destroyed", "", texts(adView));
    }

    @Test
    public void nativeBannerPastTheLastIdStaysEmpty() {
        ApplovinAd ad = start();
        ad.showNativeBanner();
        idle();
        ViewGroup placeholder = (ViewGroup) ((ViewGroup) layout.getChildAt(2)).getChildAt(0);
        // Both ids fail, and once the list runs out nothing is added.
        assertEquals(0, placeholder.getChildCount());
    }

    @Test
    public void nativeBannerCloseButtonFollowsConfig() throws Exception {
        SdkManager.setConfig(new JSONObject().put("max_native_banner_ids", "nb-2")
                .put(StringConstants.closeAlphaKey, "7").put(StringConstants.closeSizeKey, 30));
        Demand.serve("nb-2", "AppLovin", 0.003, true, "native banner");
        ApplovinAd ad = start();
        ad.showNativeBanner();
        idle();
        ViewGroup box = (ViewGroup) ((ViewGroup) layout.getChildAt(2)).getChildAt(0);
        ImageView close = (ImageView) box.getChildAt(1);
        // closeAlphaKey given as the string "7" comes out as alpha 0.7, and closeSizeKey 30 is in
        // dp, so it is compared through density.
        assertEquals(0.7f, close.getAlpha(), 0.001f);
        assertEquals(Math.round(30 * activity.getResources().getDisplayMetrics().density), close.getLayoutParams().width);

        // The config is replaced before closing and showing again, so the new show reads
        // closeEnabledKey as false and builds the box with only the ad view.
        SdkManager.setConfig(new JSONObject().put("max_native_banner_ids", "nb-2").put(StringConstants.closeEnabledKey, false));
        ad.closeNativeBanner();
        ad.showNativeBanner();
        idle();
        box = (ViewGroup) ((ViewGroup) layout.getChildAt(2)).getChildAt(0);
        assertEquals("no close button", 1, box.getChildCount());
    }

    @Test
    public void nativeInterstitialShowsInItsBoxAndClosesWithSuccess() throws Exception {
        SdkManager.setConfig(new JSONObject().put("max_native_banner_ids", "nb-1")
                .put("max_native_interstitial_id", "ni").put(StringConstants.closeSizeKey, 30));
        Demand.serve("ni", "AppLovin", 0.005, true, "native inter");
        ApplovinAd ad = start();
        ad.showNativeInterstitial();
        idle();
        assertEquals("[native inter]", texts(layout));
        // Layer 3 belongs to the native interstitial; its close button at index 1 takes
        // closeSizeKey's 30 dp.
        ViewGroup box = (ViewGroup) ((ViewGroup) layout.getChildAt(3)).getChildAt(0);
        assertEquals(Math.round(30 * activity.getResources().getDisplayMetrics().density), box.getChildAt(1).getLayoutParams().width);
        box.getChildAt(1).performClick();
        assertEquals("", texts(layout));
        // Closing ends the show with success and leaves retryAllowed false.
        assertFalse(ad.retryAllowed);
        assertEquals(List.of("NativeInterstitial ok"), heard);
    }

    @Test
    public void adManagerLoadsReportsRevenueShowsAndDismisses() {
        Demand.serve("reward", "AppLovin", 0.02, false, "reward");
        ApplovinAd ad = start();
        // The manager is pointed at one ad at a time by setting a field; the second part clears
        // rewardAd before setting nativeBanner.
        AdManager manager = new AdManager(ad);
        manager.rewardAd = ad.reward;
        assertEquals(0.0, manager.getRevenue(), 0.0);
        manager.load();
        idle();
        assertEquals(List.of(), heard);
        manager.revenueFactor = 1.5;
        // Revenue is the loaded ad's value times revenueFactor, 0.02 × 1.5 = 0.03, compared within
        // 1e-12 to allow for floating-point error.
        assertEquals(0.03, manager.getRevenue(), 1e-12);
        manager.show();
        idle();
        assertEquals(List.of("Video ok"), heard);
        manager.dismiss();
        // After dismiss the revenue reads 0 again.
        assertEquals(0.0, manager.getRevenue(), 0.0);

        manager.rewardAd = null;
        manager.nativeBanner = ad.nativeBanner;
        Demand.serve("nb-1", "AppLovin", 0.003, true, "native banner");
        manager.show();
        idle();
        assertEquals("[native banner]", texts(layout));
    }

    @Test
    public void adManagerRevenueIsNeverZeroForALoadedAd() {
        // A fill worth 0.0 still gives a revenue of 1e-15, so a loaded ad never reads as having
        // none; load itself reports nothing until show.
        Demand.serve("inter", "AppLovin", 0.0, false, "inter");
        ApplovinAd ad = start();
        AdManager manager = new AdManager(ad);
        manager.interstitialAd = ad.interstitial;
        manager.load();
        idle();
        assertEquals(1e-15, manager.getRevenue(), 0.0);
        assertEquals(List.of(), heard);
        manager.show();
        idle();
        assertEquals(List.of("Interstitial ok"), heard);
    }
}
