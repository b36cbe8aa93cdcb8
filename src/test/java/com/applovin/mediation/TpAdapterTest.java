/*
 * Checks TpAdapter's initialize, load and show paths, each test building its own TpAdapter through
 * newTpAdapter and passing it response parameters from entry. Demand.serve decides which network
 * and value a TopOn placement fills with, and idle runs the main looper so posted load callbacks
 * arrive. Every listener callback is recorded into heard as its name plus any error code, and the
 * assertions compare that list in order. Settings on ApplovinAd such as interstitialCacheValidTime
 * are static and shared by all tests, so a test that changes one puts it back.
 */
package com.applovin.mediation;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static testing.Looping.idle;
import static testing.Looping.texts;

import android.os.Bundle;

import com.applovin.mediation.adapter.MaxAdapter;
import com.applovin.mediation.adapter.listeners.MaxInterstitialAdapterListener;
import com.applovin.mediation.adapter.listeners.MaxRewardedAdapterListener;
import com.applovin.mediation.adapter.parameters.MaxAdapterInitializationParameters;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;
import com.applovin.sdk.AppLovinSdk;
import com.cytatix.ad.applovin.ApplovinAd;

import app.applovin.IdRes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import standin.Demand;

/**
 * TpAdapter's own rules, each on a TpAdapter of its own, called as CustomAdapterV6 calls it.
 */
@RunWith(RobolectricTestRunner.class)
public class TpAdapterTest extends AdapterTestBase {

    /** What CustomAdapterV6 hands TpAdapter: the entry's TopOn placement and the request's eCPM. */
    private static MaxAdapterResponseParameters entry(String id, double ecpm) {
        // Both values travel in one Bundle under the keys "id" and "ecpm", wrapped as the "custom"
        // parameters of a response.
        Bundle custom = new Bundle();
        custom.putString("id", id);
        custom.putDouble("ecpm", ecpm);
        return new MaxAdapterResponseParameters("custom", custom);
    }

    /**
     * A fresh adapter per call means no loaded or refused ad carries over, unless a test keeps one
     * adapter across calls on purpose.
     */
    private TpAdapter newTpAdapter() {
        return new TpAdapter(AppLovinSdk.getInstance(activity));
    }

    @Test
    public void initializeWithoutAnActivityStartsOnTheApplicationContext() throws Exception {
        List<MaxAdapter.InitializationStatus> statuses = new ArrayList<>();
        Bundle server = server("a1");
        server.putString("app_key", "k1");
        // Passing null in the activity slot is the case under test; the listener only records
        // statuses, so the assertion demands exactly one success and nothing else.
        asFirstStart(TpAdapter.class, () -> newTpAdapter().initialize(new MaxAdapterInitializationParameters(server), null,
                (status, message) -> statuses.add(status)));
        assertEquals(asList(MaxAdapter.InitializationStatus.INITIALIZED_SUCCESS), statuses);
    }

    @Test
    public void anAdIsTakenWhenItsEcpmReaches95PercentOfAPositiveRequest() {
        MaxRewardedAdapterListener listener = listener(MaxRewardedAdapterListener.class);
        Demand.serve("tp_reward", "Mintegral", 0.01, false, "Reward");
        // A new adapter per request keeps each eCPM check independent. 0.0 fails because the
        // request is not positive; 10.5 loads and 10.6 fails, so the served ad's value lies
        // between 95% of 10.5 (9.975) and 95% of 10.6 (10.07).
        for (double ecpm : new double[]{0.0, 10.5, 10.6}) {
            newTpAdapter().loadRewardedAd(entry("tp_reward", ecpm), activity, listener);
            idle();
        }
        assertEquals(asList("onRewardedAdLoadFailed 204", "onRewardedAdLoaded", "onRewardedAdLoadFailed 204"), heard);
    }

    @Test
    public void showingARewardedAdThatIsNotReadyFailsTheDisplay() {
        TpAdapter topOn = newTpAdapter();
        MaxRewardedAdapterListener listener = listener(MaxRewardedAdapterListener.class);
        // Nothing is served for tp_reward in this test, so the load reports 204, and the show
        // finds no ready ad and reports 500 at once, without an idle.
        topOn.loadRewardedAd(entry("tp_reward", 2.0), activity, listener);
        idle();
        topOn.showRewardedAd(entry("tp_reward", 2.0), activity, listener);
        assertEquals(asList("onRewardedAdLoadFailed 204", "onRewardedAdDisplayFailed 500"), heard);
    }

    @Test
    public void aRefusedAdIsLoadedAgainOnlyAfterTheRetryLimit() {
        TpAdapter topOn = newTpAdapter();
        MaxInterstitialAdapterListener listener = listener(MaxInterstitialAdapterListener.class);
        Demand.serve("tp_inter", "Mintegral", 0.003, false, "Inter");
        // The first load fills with the 0.003 ad, which the 5.0 request refuses with 204, while
        // the 2.0 request further down accepts it.
        topOn.loadInterstitialAd(entry("tp_inter", 5.0), activity, listener);
        idle();
        // TopOn keeps the refused ad, which refuses requests at or above that eCPM at once, up to the limit.
        for (int i = 0; i < ApplovinAd.bidRetryLimit; i++) {
            // No idle follows these loads, because the kept refused ad answers each one
            // synchronously; that is why heard already holds 1 + bidRetryLimit + 1 entries at the
            // size check.
            topOn.loadInterstitialAd(entry("tp_inter", 5.0), activity, listener);
        }
        // A lower request is not counted, and the kept ad meets it.
        topOn.loadInterstitialAd(entry("tp_inter", 2.0), activity, listener);
        assertEquals(ApplovinAd.bidRetryLimit + 2, heard.size());
        assertEquals("onInterstitialAdLoaded", heard.get(ApplovinAd.bidRetryLimit + 1));
        // Past the limit a new ad is loaded, and this one pays enough.
        Demand.serve("tp_inter", "Mintegral", 0.006, false, "Inter");
        // This load goes back to the network instead of answering at once, so heard stays at
        // bidRetryLimit + 2 until idle runs and the 0.006 ad reports loaded.
        topOn.loadInterstitialAd(entry("tp_inter", 5.0), activity, listener);
        assertEquals(ApplovinAd.bidRetryLimit + 2, heard.size());
        idle();
        assertEquals("onInterstitialAdLoaded", heard.get(ApplovinAd.bidRetryLimit + 2));
        // The failures are the first refusal plus the bidRetryLimit synchronous ones.
        assertEquals(ApplovinAd.bidRetryLimit + 1, heard.stream().filter("onInterstitialAdLoadFailed 204"::equals).count());
    }

    @Test
    public void aLoadedInterstitialIsKeptUntilItsCacheTimeRunsOut() throws Exception {
        TpAdapter topOn = newTpAdapter();
        MaxInterstitialAdapterListener listener = listener(MaxInterstitialAdapterListener.class);
        Demand.serve("tp_inter", "Mintegral", 0.003, false, "Inter");
        // The cache time is static, so it is set here and set back to 0 in finally so no other
        // test inherits it.
        ApplovinAd.interstitialCacheValidTime = 60_000;
        try {
            topOn.loadInterstitialAd(entry("tp_inter", 2.0), activity, listener);
            idle();
            Demand.clear();
            // With demand cleared, only the interstitial kept from the first load can answer this
            // one, and it reports loaded without an idle.
            topOn.loadInterstitialAd(entry("tp_inter", 2.0), activity, listener);
            assertEquals(asList("onInterstitialAdLoaded", "onInterstitialAdLoaded"), heard);
            ApplovinAd.interstitialCacheValidTime = 1;
            // A valid time of 1 plus a 5 ms sleep leaves the kept ad past its cache time, so the
            // next load goes out again and, with no demand, fails with 204.
            Thread.sleep(5);
            topOn.loadInterstitialAd(entry("tp_inter", 2.0), activity, listener);
            idle();
            assertEquals(asList("onInterstitialAdLoaded", "onInterstitialAdLoaded", "onInterstitialAdLoadFailed 204"), heard);
        } finally {
            ApplovinAd.interstitialCacheValidTime = 0;
        }
    }

    @Test
    @Config(qualifiers = "land")
    public void aNativeInterstitialInLandscapeBindsTheLandscapeLayout() {
        TpAdapter topOn = newTpAdapter();
        MaxInterstitialAdapterListener listener = listener(MaxInterstitialAdapterListener.class);
        Demand.serve("tp_land", "Pangle", 0.003, true, "Native inter");
        // Load and show are each followed by idle so the native ad is bound into the activity
        // before the layout is inspected under the land qualifier set by @Config.
        topOn.loadNativeInterstitialAd(entry("tp_land", 2.0), activity, listener);
        idle();
        topOn.showNativeInterstitialAd(entry("tp_land", 2.0), activity, listener);
        idle();
        // Only the landscape layout puts the media beside the text, 200 dp wide.
        float density = activity.getResources().getDisplayMetrics().density;
        // Math.round(200 * density) turns 200 dp into pixels, e.g. 400 px at density 2.0.
        assertEquals(Math.round(200 * density), activity.findViewById(IdRes.mediaContainer).getLayoutParams().width);
        assertEquals("[Native inter]", texts(activity.findViewById(IdRes.title)));
        assertEquals(asList("onInterstitialAdLoaded", "onInterstitialAdDisplayed"), heard);
    }
}
