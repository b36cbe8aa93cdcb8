package app.config;

/**
 * Steps of an ad request that reportChannelEvent counts per format.
 */
public enum AdEvent {
    REQUEST,
    AD_ID_REQUEST_SUCCESS
}
