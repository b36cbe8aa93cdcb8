/*
 * Checks the banner that ApplovinAd places in layer 0 of the layout. The start helper installs a
 * config and starts ApplovinAd with no callback, and the tests then call showBanner and hideBanner
 * and read the layer's texts, flags and layout params. setUp serves one fill each for the ids max,
 * admob and topon, so the config decides which of them a test uses. Click-lock timing is checked
 * with idleFor against the seconds given in the CLICK_LOCK_CONFIG object.
 */
package com.cytatix.ad.applovin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testing.Looping.idle;
import static testing.Looping.idleFor;
import static testing.Looping.texts;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import app.config.StringConstants;
import app.sdk.SdkManager;
import standin.Demand;

/**
 * The banner job as ApplovinAd joins ApplovinBannerManager: MAX alone, AdMob alternating with it,
 * and the rules the banner rests on (click lock, position and size).
 */
@RunWith(RobolectricTestRunner.class)
public class ApplovinBannerManagerTest {
    private Activity activity;
    private RelativeLayout layout;

    @Before
    public void setUp() {
        Demand.clear();
        Demand.serve("max", "AppLovin", 0.001, false, "max banner");
        Demand.serve("admob", "Google", 0.002, false, "admob banner");
        Demand.serve("topon", "Pangle", 0.002, false, "topon banner");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        layout = new RelativeLayout(activity);
        activity.setContentView(layout);
    }

    private ApplovinAd start(JSONObject config) {
        SdkManager.setConfig(config);
        ApplovinAd ad = new ApplovinAd();
        // The callback is null because these tests read views and flags, not callback results.
        ad.start(activity, layout, null);
        idle();
        return ad;
    }

    private ViewGroup bannerLayer() {
        return (ViewGroup) layout.getChildAt(0);
    }

    @Test
    public void maxBannerShowsHidesAndReloads() throws Exception {
        ApplovinAd ad = start(new JSONObject().put("max_banner_id", "max"));
        assertEquals("loaded and held until shown", "", texts(bannerLayer()));
        ad.showBanner();
        idle();
        assertEquals("[max banner]", texts(bannerLayer()));
        assertTrue(ad.bannerShowing);

        ad.hideBanner();
        assertEquals("", texts(bannerLayer()));
        assertFalse(ad.bannerShowing);

        // A new fill is served after hiding, and the next show displays it, so a show after a hide
        // does not reuse the old banner.
        Demand.serve("max", "AppLovin", 0.001, false, "next max banner");
        ad.showBanner();
        idle();
        assertEquals("[next max banner]", texts(bannerLayer()));
        assertTrue(ad.bannerShowing);
    }

    @Test
    public void admobAndMaxTakeTurnsWhenAdmobIsConfigured() throws Exception {
        ApplovinAd ad = start(new JSONObject().put("max_banner_id", "max").put("admob_banner_id", "admob")
                .put("topon_test_banner_id", "topon"));
        // With admob_banner_id set, the first AdMob ad is on screen right after start, and each
        // showBanner then switches networks: MAX first, then AdMob again.
        assertEquals("the first AdMob ad shows at once", "[admob banner]", texts(bannerLayer()));
        ad.showBanner();
        idle();
        assertEquals("[max banner]", texts(bannerLayer()));
        ad.showBanner();
        idle();
        assertEquals("[admob banner]", texts(bannerLayer()));
        // The TopOn test banner id also loads, and its success is found by the start of its log
        // message under the SdkManager tag.
        assertTrue(ShadowLog.getLogsForTag("SdkManager").stream()
                .anyMatch(item -> item.msg.startsWith("topon-Banner\u9996\u6b21\u52a0\u8f7d\u6210\u529f")));
    }

    @Test
    public void clickLockCoversAMatchingNetworkForItsTime() throws Exception {
        ApplovinAd ad = start(new JSONObject().put("max_banner_id", "max")
                .put(StringConstants.CLICK_LOCK_CONFIG, new JSONObject().put("applovin", 2.5)));
        ad.showBanner();
        idle();
        // The blocker sits at index 1 of the MAX container, above the banner at index 0.
        ViewGroup maxContainer = (ViewGroup) bannerLayer().getChildAt(0);
        View blocker = maxContainer.getChildAt(1);
        assertTrue(blocker.isClickable());
        assertEquals(View.VISIBLE, blocker.getVisibility());
        // Under a 2.5 s lock the blocker is still visible at 2.4 s and invisible by 2.6 s.
        idleFor(2400);
        assertEquals(View.VISIBLE, blocker.getVisibility());
        idleFor(200);
        assertEquals(View.INVISIBLE, blocker.getVisibility());
    }

    @Test
    public void clickLockRulesAllLockWinsAndNoMatchLeavesNoBlocker() throws Exception {
        ApplovinAd ad = start(new JSONObject().put("max_banner_id", "max")
                .put(StringConstants.CLICK_LOCK_CONFIG, new JSONObject().put("applovin", 1).put("all_lock", 5)));
        ad.showBanner();
        idle();
        // applovin asks for 1 s but all_lock asks for 5 s, and the blocker is still visible at 4.9
        // s, so all_lock takes precedence.
        View blocker = ((ViewGroup) bannerLayer().getChildAt(0)).getChildAt(1);
        idleFor(4900);
        assertEquals(View.VISIBLE, blocker.getVisibility());

        ad = start(new JSONObject().put("max_banner_id", "max")
                .put(StringConstants.CLICK_LOCK_CONFIG, new JSONObject().put("mintegral", 3)));
        ad.showBanner();
        idle();
        // Started again on the same layout, the new ApplovinAd's layers come after the first one's
        // four, so its banner layer is child 4.
        ViewGroup maxContainer = (ViewGroup) ((ViewGroup) layout.getChildAt(4)).getChildAt(0);
        // mintegral matches no served network here, so no blocker is added.
        assertEquals("the banner alone", 1, maxContainer.getChildCount());
    }

    @Test
    public void positionMarginsAndSizeOverridesPlaceTheBanner() throws Exception {
        // banner_default_height supplies the 50 dp height; the width override, position and margin
        // are set on the instance before showBanner, which applies them.
        ApplovinAd ad = start(new JSONObject().put("max_banner_id", "max").put("banner_default_height", 50));
        ad.bannerPosition = "top_right";
        ad.marginTop = 10;
        ad.bannerWidthOverride = 300;
        ad.showBanner();
        idle();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bannerLayer().getChildAt(0).getLayoutParams();
        float density = activity.getResources().getDisplayMetrics().density;
        // Each dp value converts through density, e.g. 300 dp at density 1.5 is 450 px, while
        // SdkManager keeps the sizes in dp.
        assertEquals(Math.round(300 * density), params.width);
        assertEquals(Math.round(50 * density), params.height);
        assertEquals(Math.round(10 * density), params.topMargin);
        assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.ALIGN_PARENT_TOP]);
        assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.ALIGN_PARENT_RIGHT]);
        assertEquals(0, params.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
        assertEquals(300, SdkManager.bannerWidthDp);
        assertEquals(50, SdkManager.bannerHeightDp);

        ad.bannerPosition = "middle";
        // An unknown position and a negative width override are tried together, and only the
        // absence of alignment rules is checked.
        ad.bannerWidthOverride = -999;
        ad.showBanner();
        idle();
        params = (RelativeLayout.LayoutParams) bannerLayer().getChildAt(0).getLayoutParams();
        assertEquals("an unknown position aligns nowhere", 0, params.getRules()[RelativeLayout.ALIGN_PARENT_TOP]
                + params.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM] + params.getRules()[RelativeLayout.CENTER_HORIZONTAL]);
    }
}
