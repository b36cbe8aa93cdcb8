/*
 * Gives each reported ad event a string constant whose value is exactly its field name, so no two
 * fields share a value and a logged event reads back as the field that produced it. The constants
 * fall into an upper-case set and a camel-case set, the latter split into banner, interstitial and
 * key groups.
 */
package app.config;

/**
 * Event names that the ad classes report as they are. The code keeps these strings from a reader; each field holds
 * an opaque value of its own, its own name.
 */
public final class EncodedStringTable {
    /**
     * Being static final fields set to literals, these are compile-time constants that Java copies
     * into each class that uses them, so a changed value reaches only the callers that are
     * recompiled.
     */
    public static final String AD_FAILED = "AD_FAILED";
    public static final String AD_IMPRESSION = "AD_IMPRESSION";
    public static final String AD_SHOWN = "AD_SHOWN";
    public static final String BANNER_CLICKED = "BANNER_CLICKED";
    public static final String BANNER_CLOSED = "BANNER_CLOSED";
    public static final String BANNER_DISPLAYED = "BANNER_DISPLAYED";
    public static final String BANNER_FAILED = "BANNER_FAILED";
    public static final String BANNER_LOADED = "BANNER_LOADED";
    public static final String CLICKED = "CLICKED";
    public static final String DISPLAYED = "DISPLAYED";
    public static final String DISPLAY_FAILED = "DISPLAY_FAILED";
    public static final String LOADED = "LOADED";
    public static final String LOAD_FAILED = "LOAD_FAILED";
    public static final String LOAD_REQUESTED = "LOAD_REQUESTED";
    public static final String MAX_LOAD_FAILED = "MAX_LOAD_FAILED";
    public static final String MAX_LOAD_REQUESTED = "MAX_LOAD_REQUESTED";
    public static final String REWARDED = "REWARDED";
    public static final String SHOW_BANNER = "SHOW_BANNER";
    public static final String SHOW_WITHOUT_AD = "SHOW_WITHOUT_AD";
    /**
     * The camel-case names are separate values from the upper-case ones above, so BANNER_CLICKED
     * and bannerClicked never compare equal.
     */
    public static final String bannerClicked = "bannerClicked";
    public static final String bannerLoadFailed = "bannerLoadFailed";
    public static final String bannerLoaded = "bannerLoaded";
    public static final String bannerRequested = "bannerRequested";
    public static final String bannerRetrySkipped = "bannerRetrySkipped";
    public static final String bannerRevenue = "bannerRevenue";
    /**
     * bannerRevenuePaid and bannerRevenue are distinct strings, so a check for one does not match
     * the other; the same holds for the interstitial pair below.
     */
    public static final String bannerRevenuePaid = "bannerRevenuePaid";
    public static final String interstitialClicked = "interstitialClicked";
    public static final String interstitialLoadFailed = "interstitialLoadFailed";
    public static final String interstitialLoaded = "interstitialLoaded";
    public static final String interstitialReady = "interstitialReady";
    public static final String interstitialRequested = "interstitialRequested";
    public static final String interstitialRevenue = "interstitialRevenue";
    public static final String interstitialRevenuePaid = "interstitialRevenuePaid";
    /**
     * Each key field, including the Alt ones, is its own value, so matching on one never picks up
     * another.
     */
    public static final String keyA = "keyA";
    public static final String keyB = "keyB";
    public static final String keyC = "keyC";
    public static final String keyD = "keyD";
    public static final String keyE = "keyE";
    public static final String keyF = "keyF";
    public static final String keyLowerAAlt = "keyLowerAAlt";
    public static final String keyLowerUAlt = "keyLowerUAlt";
    public static final String keyLowerVAlt = "keyLowerVAlt";
    public static final String keyLowerWAlt = "keyLowerWAlt";
    public static final String keyU = "keyU";
}
