package app.config;

/**
 * The ad formats that reports name: id is the format's number, adType its unit name and
 * displayName what a person reads.
 */
public enum AdFormat {
    BANNER(1, "banner", "Banner"),
    INTERSTITIAL(2, "interstitial", "Interstitial"),
    REWARD_VIDEO(3, "reward_video", "Reward Video"),
    NATIVE(4, "native", "Native"),
    NATIVE_INTERSTITIAL(5, "native_interstitial", "Native Interstitial");

    public final int id;
    public final String adType;
    public final String displayName;

    AdFormat(int id, String adType, String displayName) {
        this.id = id;
        this.adType = adType;
        this.displayName = displayName;
    }
}
