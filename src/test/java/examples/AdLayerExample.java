/*
 * Runs ApplovinAd end to end in a Robolectric activity. A config names the ad unit ids and the
 * demand table serves each id. After start, each format is shown and then hidden or closed in
 * turn, printing what the callback reports and what texts the layout holds. Each idle() lets
 * queued loads and shows answer on the main looper.
 */
package examples;

import static testing.Looping.idle;
import static testing.Looping.texts;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.cytatix.ad.applovin.ApplovinAd;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.sdk.SdkManager;
import standin.Demand;

/**
 * Plays the app: an Activity with a layout and a config starts ApplovinAd, the stand-ins serve
 * each format, and what the callback and the views report is printed.
 * Run: mvn -q -B test -Dtest=AdLayerExample
 */
@RunWith(RobolectricTestRunner.class)
public class AdLayerExample {

    @Test
    public void run() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RelativeLayout layout = new RelativeLayout(activity);
        activity.setContentView(layout);

        // The ids here must match the ids that Demand.serve fills below; an id that is not served
        // gets no fill.
        SdkManager.setConfig(new JSONObject()
                .put("max_banner_id", "banner-1")
                .put("max_interstitial_id", "inter-1")
                .put("max_reward_id", "reward-1")
                .put("max_native_banner_ids", "native-banner-1,native-banner-2")
                .put("max_native_interstitial_id", "native-inter-1"));
        SdkManager.fullVideoPending = true;
        // Arguments are the id, network, revenue per impression in dollars, whether the ad is
        // native, and its title; 0.001 dollars is an eCPM of 1.
        Demand.serve("banner-1", "AppLovin", 0.001, false, "MAX banner");
        Demand.serve("inter-1", "AppLovin", 0.01, false, "MAX interstitial");
        Demand.serve("reward-1", "AppLovin", 0.02, false, "MAX rewarded");
        // native-banner-1 has no fill, so the native banner falls to the next id.
        Demand.serve("native-banner-2", "AppLovin", 0.003, true, "MAX native banner");
        Demand.serve("native-inter-1", "AppLovin", 0.005, true, "MAX native interstitial");

        ApplovinAd ad = new ApplovinAd();
        ad.start(activity, layout, new ApplovinAd.Callback() {
            @Override
            public void onSuccess(String type) {
                System.out.println("callback: " + type + " succeeded");
            }

            @Override
            public void onFailure(String type, String reason) {
                System.out.println("callback: " + type + " failed, " + reason);
            }
        });
        // Without this idle() the loads queued by start would not answer before the shows below.
        idle();

        ad.showBanner();
        idle();
        // texts gives the layout's non-empty TextView texts in bracketed, view order, so this
        // prints what the banner view displays.
        System.out.println("banner showing: " + ad.bannerShowing + ", view says: " + texts(layout));
        ad.hideBanner();
        System.out.println("banner hidden, showing: " + ad.bannerShowing);

        ad.showInterstitial();
        idle();
        ad.showRewardedVideo();
        idle();

        ad.showNativeBanner();
        idle();
        System.out.println("native banner shows: " + texts(layout));
        ad.closeNativeBanner();

        ad.showNativeInterstitial();
        idle();
        System.out.println("native interstitial shows: " + texts(layout));
        ad.closeNativeInterstitial();
        // This line shows whether closing took the native ads' views out of the layout.
        System.out.println("after closing, the layout shows: " + texts(layout));
    }
}
