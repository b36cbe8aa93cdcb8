package app.version;

/**
 * What a version reply says: whether it offers GET_PROPERTY, and the Ignite version.
 */
public final class VersionInfo {
    private final boolean getProperty;
    private final String igniteVersion;

    public VersionInfo(boolean getProperty, String igniteVersion) {
        this.getProperty = getProperty;
        this.igniteVersion = igniteVersion;
    }

    public boolean hasGetProperty() {
        return getProperty;
    }

    public String getIgniteVersion() {
        return igniteVersion;
    }
}
