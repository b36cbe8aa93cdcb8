package app.applovin;

import com.applovin.mediation.MaxAd;

/**
 * The full-screen ad that ApplovinAd drives, InterstitialAdListener or NativeInterstitialAd. Each
 * member here is a plain default that one of them overrides.
 */
public abstract class BaseAd {
    public MaxAd loadedAd = null;

    public boolean isRewarded() {
        return false;
    }

    public void onDestroy() {
    }

    public void onDestroy2() {
    }

    public void onHidden() {
    }

    public void onVisible() {
    }

    public void onReady() {
    }

    public String getPlacement() {
        return "";
    }

    public String getNetworkName() {
        return "";
    }

    public void reloadAd() {
    }

    public void showAdNow() {
    }

    public boolean isReady() {
        return false;
    }

    public void tryShowAd() {
    }
}
