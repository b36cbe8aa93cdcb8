package app.config;

/**
 * The mediation that served an impression, as reportAdImpression names it.
 */
public enum AdNetwork {
    MAX("max", "MAX"),
    ADMOB("admob", "AdMob");

    public final String id;
    public final String displayName;

    AdNetwork(String id, String displayName) {
        this.id = id;
        this.displayName = displayName;
    }
}
