/*
 * Names each config key, report key and message text of the ad layer as a string constant equal to
 * its field name; because KeyResolver.resolve returns its argument unchanged, a resolved key is
 * that same name. Upper-case and camel-case fields cover related ideas, such as AD_UNIT_KEY,
 * KEY_AD_UNIT_ID and adUnitKey, but each holds a different string.
 */
package app.config;

/**
 * Config keys, report keys and messages that the ad classes pass through KeyResolver.resolve. The code keeps these strings from a reader; each field holds
 * an opaque value of its own, its own name.
 */
public final class StringConstants {
    /**
     * As compile-time constants these are copied into every class that reads them, so changing a
     * value means recompiling those callers too.
     */
    public static final String AD_EXPIRED_KEY = "AD_EXPIRED_KEY";
    public static final String AD_LOAD_FAILED = "AD_LOAD_FAILED";
    public static final String AD_NOT_READY = "AD_NOT_READY";
    /**
     * When one of these keys is looked up in SdkManager's config, the lookup uses the exact
     * string, so a value written under adUnitKey or KEY_AD_UNIT_ID is not found through
     * AD_UNIT_KEY.
     */
    public static final String AD_UNIT_KEY = "AD_UNIT_KEY";
    public static final String AUTO_RELOAD_KEY = "AUTO_RELOAD_KEY";
    public static final String BANNER_CLOSE_LOG = "BANNER_CLOSE_LOG";
    public static final String BOTTOM_MARGIN_KEY = "BOTTOM_MARGIN_KEY";
    public static final String CLICK_AREA_CONFIG_KEY = "CLICK_AREA_CONFIG_KEY";
    public static final String CLICK_AREA_SWITCH_KEY = "CLICK_AREA_SWITCH_KEY";
    public static final String CLICK_LOCK_CONFIG = "CLICK_LOCK_CONFIG";
    public static final String COUNTRY_KEY = "COUNTRY_KEY";
    public static final String CPM_LEVEL_KEY = "CPM_LEVEL_KEY";
    public static final String CREATIVE_ID_KEY = "CREATIVE_ID_KEY";
    public static final String ECPM_RANGE_KEY = "ECPM_RANGE_KEY";
    public static final String ERROR_PREFIX_KEY = "ERROR_PREFIX_KEY";
    public static final String FORMAT_KEY = "FORMAT_KEY";
    public static final String HEIGHT_KEY = "HEIGHT_KEY";
    public static final String KEY_AD_FORMAT = "KEY_AD_FORMAT";
    public static final String KEY_AD_UNIT_ID = "KEY_AD_UNIT_ID";
    public static final String KEY_COUNTRY_CODE = "KEY_COUNTRY_CODE";
    public static final String KEY_CREATIVE_ID = "KEY_CREATIVE_ID";
    public static final String KEY_NETWORK_NAME = "KEY_NETWORK_NAME";
    public static final String KEY_PLACEMENT = "KEY_PLACEMENT";
    public static final String KEY_REVENUE = "KEY_REVENUE";
    public static final String LEFT_MARGIN_KEY = "LEFT_MARGIN_KEY";
    public static final String LOAD_FAIL_LOG_PREFIX = "LOAD_FAIL_LOG_PREFIX";
    public static final String MAX_LOAD_EXTRA_KEY = "MAX_LOAD_EXTRA_KEY";
    /**
     * Read through SdkManager.getConfigInt, an absent retry count comes back as 0;
     * getConfigString, getConfigDouble and getConfigBoolean likewise fall back to an empty string,
     * 0.0 and false, and only hasConfigKey tells an absent key from a stored default.
     */
    public static final String MAX_LOAD_RETRIES_KEY = "MAX_LOAD_RETRIES_KEY";
    public static final String MAX_NO_REFRESH_EXTRA_KEY = "MAX_NO_REFRESH_EXTRA_KEY";
    public static final String MAX_SHOW_RETRIES_KEY = "MAX_SHOW_RETRIES_KEY";
    public static final String NATIVE_ERROR_MESSAGE = "NATIVE_ERROR_MESSAGE";
    public static final String NETWORK_KEY = "NETWORK_KEY";
    /**
     * The numbered variants, PANGLE_APP_ID_2 and the TopOn _2 keys, are separate keys, so each
     * pair can hold two different values side by side.
     */
    public static final String PANGLE_APP_ID = "PANGLE_APP_ID";
    public static final String PANGLE_APP_ID_2 = "PANGLE_APP_ID_2";
    public static final String PLACEMENT_ID_KEY = "PLACEMENT_ID_KEY";
    public static final String PLACEMENT_KEY = "PLACEMENT_KEY";
    public static final String RELOAD_DELAY = "RELOAD_DELAY";
    public static final String RETRY_LOAD_KEY = "RETRY_LOAD_KEY";
    public static final String RETRY_LOG_PREFIX = "RETRY_LOG_PREFIX";
    public static final String RETRY_SUFFIX = "RETRY_SUFFIX";
    public static final String REVENUE_KEY = "REVENUE_KEY";
    public static final String REWARD_NOT_EARNED = "REWARD_NOT_EARNED";
    public static final String RIGHT_MARGIN_KEY = "RIGHT_MARGIN_KEY";
    public static final String SHOW_DELAY_KEY = "SHOW_DELAY_KEY";
    public static final String TOPON_APP_ID = "TOPON_APP_ID";
    public static final String TOPON_APP_ID_2 = "TOPON_APP_ID_2";
    public static final String TOPON_APP_KEY = "TOPON_APP_KEY";
    public static final String TOPON_APP_KEY_2 = "TOPON_APP_KEY_2";
    public static final String TOP_MARGIN_KEY = "TOP_MARGIN_KEY";
    public static final String WIDTH_KEY = "WIDTH_KEY";
    public static final String XM_APP_ID = "XM_APP_ID";
    public static final String XM_APP_SECRET = "XM_APP_SECRET";
    public static final String adUnitKey = "adUnitKey";
    public static final String closeAlphaKey = "closeAlphaKey";
    public static final String closeAlphaKeyAlt = "closeAlphaKeyAlt";
    public static final String closeEnabledKey = "closeEnabledKey";
    /**
     * closeKey, closeSizeKey, closeAlphaKey and closeAlphaKeyAlt are four distinct keys, and a
     * value stored under one is invisible to the others.
     */
    public static final String closeKey = "closeKey";
    public static final String closeSizeKey = "closeSizeKey";
    public static final String countryKey = "countryKey";
    public static final String creativeKey = "creativeKey";
    public static final String formatKey = "formatKey";
    public static final String loadFailedKey = "loadFailedKey";
    public static final String networkKey = "networkKey";
    public static final String placementKey = "placementKey";
    /**
     * Read with getConfigBoolean, refreshEnabledKey and retryEnabledKey are false when the config
     * lacks them, so whatever they switch stays off by default.
     */
    public static final String refreshEnabledKey = "refreshEnabledKey";
    public static final String retryEnabledKey = "retryEnabledKey";
    public static final String revenueKey = "revenueKey";
    public static final String showKey = "showKey";
    public static final String sizeTypeKey = "sizeTypeKey";
}
