/*
 * Wraps one ApplovinAd and whichever reward, interstitial or native banner ad the caller assigns
 * to the public fields. show, load and dismiss each go to only the first field that is set, in
 * that order. getRevenue reads the reward ad first, then the interstitial, and scales the value by
 * revenueFactor.
 */
package app.applovin;

import app.config.StringConstants;

import app.keys.KeyResolver;

import com.cytatix.ad.applovin.ApplovinAd;
import com.cytatix.ad.applovin.ApplovinInterstitialAd;
import com.cytatix.ad.applovin.ApplovinRewardAd;

public class AdManager {

    public ApplovinRewardAd rewardAd;
    public ApplovinInterstitialAd interstitialAd;
    public NativeBannerAd nativeBanner;
    private ApplovinAd ad = null;

    /**
     * Resolved once, when the manager is constructed, from the placement ID key.
     */
    public String placementId = KeyResolver.resolve(StringConstants.PLACEMENT_ID_KEY);
    public boolean hasShown = false;
    /**
     * Multiplier used by getRevenue; the default 1.0 reports SDK revenue unchanged.
     */
    public double revenueFactor = 1.0;

    public AdManager(ApplovinAd ad) {
        this.ad = ad;
    }

    /**
     * When both full-screen ads hold an ad, only the reward ad's revenue counts, and with neither
     * the result is 0.0. Example: revenue 0.002 with factor 1.5 gives 0.003, while revenue 0 or a
     * negative factor gives 1.E-15.
     */
    public double getRevenue() {
        // Non-positive revenue is reported as a tiny positive value
        if (rewardAd != null && rewardAd.getAd() != null) {
            double revenue = rewardAd.maxAd.getRevenue() * revenueFactor <= 0.0 ? 1.E-15 : rewardAd.maxAd.getRevenue() * revenueFactor;
            return revenue;
        } else if (interstitialAd != null && interstitialAd.getAd() != null) {
            double revenue = interstitialAd.maxAd.getRevenue() * revenueFactor <= 0.0 ? 1.E-15 : interstitialAd.maxAd.getRevenue() * revenueFactor;
            return revenue;
        } else
            return 0.0;
    }

    /**
     * Only one ad is shown even if several fields are set; the native banner is used only when
     * both full-screen fields are null.
     */
    public void show() {
        if (rewardAd != null){
            rewardAd.show();
        } else if (interstitialAd != null){
            interstitialAd.show();
        } else if (nativeBanner != null){
            nativeBanner.show();
        }
    }

    /**
     * The native banner is never loaded here, so a manager holding only a banner does nothing.
     */
    public void load() {
        if (rewardAd != null) {
            rewardAd.load();
        } else if (interstitialAd != null) {
            interstitialAd.load();
        }
    }

    public void dismiss() {
        if (rewardAd != null) {
            rewardAd.dismiss();
        } else if (interstitialAd != null) {
            interstitialAd.dismiss();
        }
    }
}
