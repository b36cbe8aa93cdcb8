/*
 * Runs CustomAdapterV6 the way MAX would, through AdapterTestBase, for each format it loads
 * through TopOn, and records the listener events in order. Each request carries the custom
 * parameters i and v. i lists entries joined by '-', each a prefix and a placement such as
 * t_tp_inter or tn_tp_ninter, and v is the eCPM floor. Demand.serve puts an ad on a placement.
 * Nothing served gives 204, a refused request 400, and a show with no loaded ad 500. Each format
 * test loads once with nothing served and once with an ad, and uses that format's single
 * placement, so no loaded ad is left behind.
 */
package com.applovin.mediation;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.Looping.idle;
import static testing.Looping.texts;

import android.os.Looper;
import android.view.View;

import com.anythink.banner.api.ATBannerView;
import com.anythink.nativead.api.ATNativeAdView;
import com.applovin.mediation.adapter.MaxAdapter;
import com.applovin.mediation.adapter.listeners.MaxAdViewAdapterListener;
import com.applovin.mediation.adapter.listeners.MaxInterstitialAdapterListener;
import com.applovin.mediation.adapter.listeners.MaxNativeAdAdapterListener;
import com.applovin.mediation.adapter.listeners.MaxRewardedAdapterListener;
import com.applovin.mediation.adapter.parameters.MaxAdapterInitializationParameters;
import com.applovin.mediation.nativeAds.MaxNativeAd;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.sdk.AppLovinSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.applovin.IdRes;
import standin.Demand;

@RunWith(RobolectricTestRunner.class)
public class CustomAdapterV6Test extends AdapterTestBase {

    /**
     * Matches a substring of any message under the SdkManager tag, so impression lines are checked
     * by their fields rather than as whole lines.
     */
    private static boolean logged(String text) {
        return ShadowLog.getLogsForTag("SdkManager").stream().anyMatch(item -> item.msg.contains(text));
    }

    @Test
    public void initializeRunsOnceAndLaterCallsHearTheKeptStatus() {
        List<MaxAdapter.InitializationStatus> statuses = new ArrayList<>();
        // "{}" names no adapters and would fail a first start; a later call only hears the kept status.
        new CustomAdapterV6(AppLovinSdk.getInstance(activity)).initialize(new MaxAdapterInitializationParameters(server("{}")),
                activity, (status, message) -> statuses.add(status));
        // A later call hears the status kept from the first start, which reads INITIALIZING at
        // this point, not a failure for the empty config.
        assertEquals(asList(MaxAdapter.InitializationStatus.INITIALIZING), statuses);
    }

    @Test
    public void aFirstInitializeWithNoAdaptersAnswersAFailureThatLaterCallsHear() throws Exception {
        List<MaxAdapter.InitializationStatus> statuses = new ArrayList<>();
        // An empty adapter list, and a config without one.
        for (String config : new String[]{"{\"ad_adapters\":[]}", "{}"}) {
            asFirstStart(CustomAdapterV6.class, () -> {
                for (int i = 0; i < 2; i++) {
                    new CustomAdapterV6(AppLovinSdk.getInstance(activity)).initialize(new MaxAdapterInitializationParameters(
                            server(config)), activity, (status, message) -> statuses.add(status));
                }
            });
        }
        // Two configs times two calls: each first call fails for lack of adapters and the second
        // hears that kept failure, giving four INITIALIZED_FAILURE; asFirstStart then restores the
        // status.
        assertEquals(Collections.nCopies(4, MaxAdapter.InitializationStatus.INITIALIZED_FAILURE), statuses);
    }

    @Test
    public void interstitialLoadsAndShowsOrHasNoFill() {
        MaxInterstitialAdapterListener listener = listener(MaxInterstitialAdapterListener.class);
        // With nothing served, the load answers 204, and the show that follows finds no ad and
        // answers 500.
        adapter.loadInterstitialAd(request("t_tp_inter", 2.0), activity, listener);
        idle();
        adapter.showInterstitialAd(request("t_tp_inter", 2.0), activity, listener);
        // TopOn serves a native ad here, which MediationViewFactory renders.
        Demand.serve("tp_inter", "Mintegral", 0.003, true, "Inter");
        // Revenue counts as eCPM per thousand: 0.003 becomes 3, which meets the floor of 2.0.
        adapter.loadInterstitialAd(request("t_tp_inter", 2.0), activity, listener);
        idle();
        adapter.showInterstitialAd(request("t_tp_inter", 2.0), activity, listener);
        idle();
        assertEquals(asList("onInterstitialAdLoadFailed 204", "onInterstitialAdDisplayFailed 500",
                "onInterstitialAdLoaded", "onInterstitialAdDisplayed", "onInterstitialAdHidden"), heard);
        // The impression line joins TP with the serving network as source, and gives the placement
        // and the served revenue.
        assertTrue(logged("impression source=TP-Mintegral unit=tp_inter type=interstitial placement=tp_inter revenue=0.003"));
    }

    @Test
    public void nativeInterstitialLoadsShowsAndClosesOrHasNoFill() {
        MaxInterstitialAdapterListener listener = listener(MaxInterstitialAdapterListener.class);
        adapter.loadInterstitialAd(request("tn_tp_ninter", 2.0), activity, listener);
        idle();
        Demand.serve("tp_ninter", "Pangle", 0.003, true, "Native inter");
        adapter.loadInterstitialAd(request("tn_tp_ninter", 2.0), activity, listener);
        idle();
        adapter.showInterstitialAd(request("tn_tp_ninter", 2.0), activity, listener);
        idle();
        assertEquals("[Native inter]", texts(activity.findViewById(IdRes.title)));
        // Clicking the close button of the rendered native view produces the hidden event.
        activity.findViewById(IdRes.closeButton).performClick();
        assertEquals(asList("onInterstitialAdLoadFailed 204", "onInterstitialAdLoaded", "onInterstitialAdDisplayed",
                "onInterstitialAdHidden"), heard);
    }

    @Test
    public void rewardedLoadsAndShowsWithItsRewardOrHasNoFill() {
        MaxRewardedAdapterListener listener = listener(MaxRewardedAdapterListener.class);
        adapter.loadRewardedAd(request("t_tp_reward", 8), activity, listener);
        idle();
        adapter.showRewardedAd(request("t_tp_reward", 8), activity, listener);
        // "v" given as an Integer is the eCPM too: the ad's 10 meets 8.
        Demand.serve("tp_reward", "Mintegral", 0.01, false, "Reward");
        adapter.loadRewardedAd(request("t_tp_reward", 8), activity, listener);
        idle();
        adapter.showRewardedAd(request("t_tp_reward", 8), activity, listener);
        idle();
        // The reward event comes between displayed and hidden.
        assertEquals(asList("onRewardedAdLoadFailed 204", "onRewardedAdDisplayFailed 500", "onRewardedAdLoaded",
                "onRewardedAdDisplayed", "onUserRewarded", "onRewardedAdHidden"), heard);
    }

    @Test
    public void bannerLoadsItsViewWhichShowsOrHasNoFill() {
        MaxAdViewAdapterListener listener = listener(MaxAdViewAdapterListener.class);
        adapter.loadAdViewAd(request("t_tp_banner", 1.0), MaxAdFormat.BANNER, activity, listener);
        idle();
        // TopOn serves a native ad here, which MediationViewFactory renders.
        Demand.serve("tp_banner", "Pangle", 0.001, true, "Banner");
        adapter.loadAdViewAd(request("t_tp_banner", 1.0), MaxAdFormat.BANNER, activity, listener);
        idle();
        // The loaded view arrives as the first argument of onAdViewAdLoaded; displayed is heard
        // after it is attached and the looper idles.
        View banner = (View) argument;
        activity.setContentView(banner);
        idle();
        assertEquals("[Banner]", texts(banner));
        assertEquals(asList("onAdViewAdLoadFailed 204", "onAdViewAdLoaded", "onAdViewAdDisplayed"), heard);
    }

    @Test
    public void nativeBannerLoadsItsViewWhichShowsOrHasNoFill() {
        MaxAdViewAdapterListener listener = listener(MaxAdViewAdapterListener.class);
        adapter.loadAdViewAd(request("tn_tp_nbanner", 1.0), MaxAdFormat.BANNER, activity, listener);
        idle();
        Demand.serve("tp_nbanner", "Mintegral", 0.002, true, "Native banner");
        adapter.loadAdViewAd(request("tn_tp_nbanner", 1.0), MaxAdFormat.BANNER, activity, listener);
        idle();
        View banner = (View) argument;
        activity.setContentView(banner);
        idle();
        assertEquals("[Native banner]", texts(banner));
        assertEquals(asList("onAdViewAdLoadFailed 204", "onAdViewAdLoaded", "onAdViewAdDisplayed"), heard);
        // The native banner's impression line also carries format=1 and native=true.
        assertTrue(logged("impression source=TP-Mintegral unit=tp_nbanner type=banner placement=tp_nbanner revenue=0.002 format=1 native=true"));
    }

    @Test
    public void nativeAdLoadsAndShowsInMaxsViewOrHasNoFill() throws Exception {
        MaxNativeAdAdapterListener listener = listener(MaxNativeAdAdapterListener.class);
        adapter.loadNativeAd(request("t_tp_native", 2.0), activity, listener);
        idle();
        Demand.serve("tp_native", "Pangle", 0.003, true, "Native");
        adapter.loadNativeAd(request("t_tp_native", 2.0), activity, listener);
        // The native load answers from another thread, so idleUntil polls up to 200 times, 10 ms
        // apart, about two seconds, until onNativeAdLoaded is heard.
        idleUntil(() -> heard.contains("onNativeAdLoaded"));
        MaxNativeAd nativeAd = (MaxNativeAd) argument;
        MaxNativeAdView view = new MaxNativeAdView(activity);
        // Binding the ad to MAX's own view and attaching it yields onNativeAdDisplayed, and the
        // title comes from the served ad.
        nativeAd.prepareViewForInteraction(view);
        activity.setContentView(view);
        idle();
        assertEquals("Native", nativeAd.getTitle());
        assertEquals(asList("onNativeAdLoadFailed 204", "onNativeAdLoaded", "onNativeAdDisplayed"), heard);
    }

    @Test
    public void theEntryWithTheHighestEcpmWinsAndTheEarlierOneOnATie() {
        MaxAdViewAdapterListener listener = listener(MaxAdViewAdapterListener.class);
        Demand.serve("tp_banner", "Pangle", 0.002, false, "Banner");
        Demand.serve("tp_nbanner", "Mintegral", 0.004, true, "Native banner");
        // The banner at 0.002 (eCPM 2) races the native banner at 0.004 (eCPM 4). The native
        // banner wins, so MAX gets an ATNativeAdView, and a comparison report is logged.
        adapter.loadAdViewAd(request("t_tp_banner-tn_tp_nbanner", 1.0), MaxAdFormat.BANNER, activity, listener);
        idle();
        assertTrue(argument instanceof ATNativeAdView);
        assertTrue(logged("report tp默认banner比价失败-另一个平台-tp-原生banner"));

        Demand.serve("tp_nbanner", "Mintegral", 0.002, true, "Native banner");
        // At 0.002 each the eCPMs tie, and the earlier entry in i, the plain banner, wins.
        adapter.loadAdViewAd(request("t_tp_banner-tn_tp_nbanner", 1.0), MaxAdFormat.BANNER, activity, listener);
        idle();
        assertTrue(argument instanceof ATBannerView);

        // TopOn keeps the native banner that lost, and it answers the next request whose eCPM it meets.
        Demand.clear();
        adapter.loadAdViewAd(request("tn_tp_nbanner", 1.0), MaxAdFormat.BANNER, activity, listener);
        // There is no idle before this check, so the kept native banner answers within
        // loadAdViewAd itself.
        assertTrue(argument instanceof ATNativeAdView);
    }

    @Test
    public void aFormatTakesOneLoadAtATimeUntilItAnswersOrTimesOut() {
        MaxInterstitialAdapterListener interstitial = listener(MaxInterstitialAdapterListener.class);
        MaxAdViewAdapterListener banner = listener(MaxAdViewAdapterListener.class);
        // No XmAdapter is configured, so these requests have no entries and only their timeouts answer.
        adapter.loadInterstitialAd(request("m_1", 2.0), activity, interstitial);
        // The interstitial format is still busy with m_1, so this load is refused at once with
        // 400, while the banner, a separate format, is accepted.
        adapter.loadInterstitialAd(request("t_tp_inter", 2.0), activity, interstitial);
        adapter.loadAdViewAd(request("m_1", 2.0), MaxAdFormat.BANNER, activity, banner);
        idle();
        assertEquals(asList("onInterstitialAdLoadFailed 400"), heard);
        // After 5 s the banner's timeout has answered 204 but the interstitial's has not; the next
        // 5 s cover it. The freed format then takes a new load, which has no fill.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(asList("onInterstitialAdLoadFailed 400", "onAdViewAdLoadFailed 204"), heard);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        adapter.loadInterstitialAd(request("t_tp_inter", 2.0), activity, interstitial);
        idle();
        assertEquals(asList("onInterstitialAdLoadFailed 400", "onAdViewAdLoadFailed 204",
                "onInterstitialAdLoadFailed 204", "onInterstitialAdLoadFailed 204"), heard);
    }

    @Test
    public void aRequestIsReadFromItsIdsAndEcpmParameters() {
        MaxInterstitialAdapterListener listener = listener(MaxInterstitialAdapterListener.class);
        Demand.serve("tp_inter", "Mintegral", 0.003, false, "Inter");
        // These three are refused with 400 before any idle: there is no v, v is a String, and the
        // second entry, tn, has no placement.
        adapter.loadInterstitialAd(request("t_tp_inter", null), activity, listener);
        adapter.loadInterstitialAd(request("t_tp_inter", "2.0"), activity, listener);
        adapter.loadInterstitialAd(request("t_tp_inter-tn", 2.0), activity, listener);
        // Only the first piece of a prefix counts: TopOn refuses the short id "x" and never sees tp_inter.
        adapter.loadInterstitialAd(request("t_x-t_tp_inter", 2.0), activity, listener);
        idle();
        // The prefix is read in any case, and the refused requests above left the format free.
        Demand.clear();
        adapter.loadInterstitialAd(request("T_tp_inter", 2.0), activity, listener);
        idle();
        // Events arrive in call order: the three refusals, then the two loads that reached TopOn
        // with nothing to serve.
        assertEquals(asList("onInterstitialAdLoadFailed 400", "onInterstitialAdLoadFailed 400", "onInterstitialAdLoadFailed 400",
                "onInterstitialAdLoadFailed 204", "onInterstitialAdLoadFailed 204"), heard);
    }

    @Test
    public void aRefusedBannerOrRewardedRequestLeavesItsFormatFree() {
        MaxAdViewAdapterListener banner = listener(MaxAdViewAdapterListener.class);
        MaxRewardedAdapterListener rewarded = listener(MaxRewardedAdapterListener.class);
        // A request without "v" is refused at once, and the next request of its format still loads.
        adapter.loadAdViewAd(request("t_tp_banner", null), MaxAdFormat.BANNER, activity, banner);
        adapter.loadAdViewAd(request("t_tp_banner", 1.0), MaxAdFormat.BANNER, activity, banner);
        adapter.loadRewardedAd(request("t_tp_reward", null), activity, rewarded);
        adapter.loadRewardedAd(request("t_tp_reward", 8), activity, rewarded);
        idle();
        // The rewarded refusal is heard before the banner's 204, so refusals answer at once while
        // no-fill answers wait for the looper.
        assertEquals(asList("onAdViewAdLoadFailed 400", "onRewardedAdLoadFailed 400", "onAdViewAdLoadFailed 204",
                "onRewardedAdLoadFailed 204"), heard);
    }
}
