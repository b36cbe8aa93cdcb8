package examples;

import static testing.Looping.idle;
import static testing.Looping.texts;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.applovin.impl.mediation.MaxErrorImpl;
import com.applovin.mediation.CustomAdapterV6;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.adapter.listeners.MaxAdViewAdapterListener;
import com.applovin.mediation.adapter.listeners.MaxInterstitialAdapterListener;
import com.applovin.mediation.adapter.listeners.MaxNativeAdAdapterListener;
import com.applovin.mediation.adapter.listeners.MaxRewardedAdapterListener;
import com.applovin.mediation.adapter.parameters.MaxAdapterInitializationParameters;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;
import com.applovin.mediation.nativeAds.MaxNativeAd;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.sdk.AppLovinSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;

import app.applovin.IdRes;
import standin.Demand;

/**
 * Plays MAX's part: initializes CustomAdapterV6 with server parameters whose ad_adapters name
 * TpAdapter, then loads and shows each format with the "i" (ids) and "v" (eCPM) custom parameters
 * against the TopOn stand-in's demand, printing what the listeners hear.
 * Run: mvn -q -B test -Dtest=AdaptersExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class AdaptersExample {

    private Object lastArgument;

    @Test
    public void run() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // TopOn placement id -> network, revenue per impression in dollars (eCPM = 1000 x), native, title
        Demand.serve("tp_inter", "Mintegral", 0.004, false, "TopOn interstitial");
        Demand.serve("tp_native_inter", "Pangle", 0.006, true, "TopOn native interstitial");
        Demand.serve("tp_reward", "Mintegral", 0.01, false, "TopOn rewarded");
        // The banner placement serves a native ad: TopOn asks TpAdapter's render (MediationViewFactory) for its view.
        Demand.serve("tp_banner", "Pangle", 0.001, true, "TopOn banner");
        Demand.serve("tp_native_banner", "Mintegral", 0.002, true, "TopOn native banner");
        Demand.serve("tp_native", "Pangle", 0.003, true, "TopOn native");

        CustomAdapterV6 adapter = new CustomAdapterV6(AppLovinSdk.getInstance(activity));
        Bundle server = new Bundle();
        server.putString("app_id", "{\"ad_adapters\":[{\"name\":\"TpAdapter\",\"app_id\":\"a5f1\",\"app_key\":\"k9c2\"}]}");
        adapter.initialize(new MaxAdapterInitializationParameters(server), activity,
                (status, message) -> System.out.println("initialize: " + status));

        MaxInterstitialAdapterListener interstitial = hear(MaxInterstitialAdapterListener.class, "interstitial");
        adapter.loadInterstitialAd(request("t_tp_inter", 3.5), activity, interstitial);
        idle();
        adapter.showInterstitialAd(request("t_tp_inter", 3.5), activity, interstitial);
        idle();

        MaxInterstitialAdapterListener nativeInterstitial = hear(MaxInterstitialAdapterListener.class, "native interstitial");
        adapter.loadInterstitialAd(request("tn_tp_native_inter", 5.0), activity, nativeInterstitial);
        idle();
        adapter.showInterstitialAd(request("tn_tp_native_inter", 5.0), activity, nativeInterstitial);
        idle();
        System.out.println("native interstitial shows: " + texts(activity.findViewById(android.R.id.content)));
        activity.findViewById(IdRes.closeButton).performClick();

        MaxRewardedAdapterListener rewarded = hear(MaxRewardedAdapterListener.class, "rewarded");
        adapter.loadRewardedAd(request("t_tp_reward", 8), activity, rewarded);
        idle();
        adapter.showRewardedAd(request("t_tp_reward", 8), activity, rewarded);
        idle();

        MaxAdViewAdapterListener banner = hear(MaxAdViewAdapterListener.class, "banner");
        adapter.loadAdViewAd(request("t_tp_banner", 1.0), MaxAdFormat.BANNER, activity, banner);
        idle();
        showView(activity, (View) lastArgument, "banner");

        MaxAdViewAdapterListener nativeBanner = hear(MaxAdViewAdapterListener.class, "native banner");
        adapter.loadAdViewAd(request("tn_tp_native_banner", 1.5), MaxAdFormat.BANNER, activity, nativeBanner);
        idle();
        showView(activity, (View) lastArgument, "native banner");

        MaxNativeAdAdapterListener nativeAd = hear(MaxNativeAdAdapterListener.class, "native");
        lastArgument = null;
        adapter.loadNativeAd(request("t_tp_native", 2.5), activity, nativeAd);
        for (int i = 0; i < 100 && !(lastArgument instanceof MaxNativeAd); i++) {
            Thread.sleep(10); // the native ad's images are fetched off the main thread
            idle();
        }
        // MAX binds the ad's material into its view, then lets the adapter prepare it.
        MaxNativeAd loadedNativeAd = (MaxNativeAd) lastArgument;
        MaxNativeAdView nativeAdView = new MaxNativeAdView(activity);
        nativeAdView.getTitleTextView().setText(loadedNativeAd.getTitle());
        loadedNativeAd.prepareViewForInteraction(nativeAdView);
        showView(activity, nativeAdView, "native");

        // An eCPM above what the ad pays: TopOn's ad is refused.
        adapter.loadInterstitialAd(request("t_tp_inter", 50.0), activity, hear(MaxInterstitialAdapterListener.class, "interstitial at eCPM 50"));
        idle();
        // Nothing left in the demand table: no fill.
        Demand.clear();
        adapter.loadRewardedAd(request("t_tp_reward", 8), activity, hear(MaxRewardedAdapterListener.class, "rewarded, no demand"));
        idle();
    }

    /** MAX's custom parameters for one request. */
    private static MaxAdapterResponseParameters request(String ids, Object ecpm) {
        Bundle custom = new Bundle();
        custom.putString("i", ids);
        if (ecpm instanceof Integer) {
            custom.putInt("v", (Integer) ecpm);
        } else {
            custom.putDouble("v", (Double) ecpm);
        }
        return new MaxAdapterResponseParameters("custom", custom);
    }

    /** A listener that prints each event it hears, and keeps the first argument of the last event that had one. */
    private <T> T hear(Class<T> type, String format) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            StringBuilder line = new StringBuilder(format + ": " + method.getName());
            for (Object arg : args == null ? new Object[0] : args) {
                if (arg instanceof MaxErrorImpl) {
                    line.append(" ").append(((MaxErrorImpl) arg).getErrorMessage());
                } else if (arg instanceof View) {
                    line.append(" ").append(arg.getClass().getSimpleName());
                }
            }
            System.out.println(line);
            if (args != null) {
                lastArgument = args[0];
            }
            return null;
        }));
    }

    private static void showView(Activity activity, View view, String format) {
        activity.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        idle();
        System.out.println(format + " shows: " + texts(view));
        ((ViewGroup) view.getParent()).removeView(view);
    }
}
