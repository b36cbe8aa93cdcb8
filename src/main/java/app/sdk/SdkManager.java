package app.sdk;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import org.json.JSONObject;

import app.config.AdEvent;
import app.config.AdFormat;

/**
 * The app's side of the ad layer: the config the app hands in, and its analytics. There is no
 * analytics server here, so every report goes to the Android log with its values.
 */
public final class SdkManager {
    private static final String TAG = "SdkManager";
    private static JSONObject config = new JSONObject();

    /**
     * The banner's final width and height in dp, set on every banner layout.
     */
    public static int bannerWidthDp;
    public static int bannerHeightDp;
    /**
     * True while the app waits on a full-screen video, so a show that finds none ready loads one.
     */
    public static boolean fullVideoPending = false;

    public static void setConfig(JSONObject appConfig) {
        config = appConfig == null ? new JSONObject() : appConfig;
    }

    public static boolean hasConfigKey(String key) {
        return config.has(key);
    }

    public static String getConfigString(String key) {
        return config.optString(key, "");
    }

    public static int getConfigInt(String key) {
        return config.optInt(key, 0);
    }

    public static double getConfigDouble(String key) {
        return config.optDouble(key, 0.0);
    }

    public static boolean getConfigBoolean(String key) {
        return config.optBoolean(key, false);
    }

    public static JSONObject getConfigObject(String key) {
        return config.optJSONObject(key);
    }

    public static void log(String message) {
        Log.i(TAG, message);
    }

    public static void logMessage(String message) {
        log(message);
    }

    public static void logEvent(String event) {
        log("event " + event);
    }

    public static void reportKey(String key) {
        log("key " + key);
    }

    public static void reportEvent(String event) {
        log("report " + event);
    }

    public static void reportStringEvent(String event, String value) {
        log("report " + event + " = " + value);
    }

    public static void reportChannelEvent(AdFormat format, AdEvent event) {
        log("channel " + format.adType + " " + event);
    }

    public static void reportAdImpression(String source, String adUnitId, String adType, String placement,
                                          double revenue, int formatId, boolean isNative, String network) {
        log("impression source=" + source + " unit=" + adUnitId + " type=" + adType + " placement=" + placement
                + " revenue=" + revenue + " format=" + formatId + " native=" + isNative + " network=" + network);
    }

    /**
     * The id that attributes installs to this device: the app's package and the device's
     * Android id, as a query string.
     */
    public static String buildAttributionQuery(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return "package=" + context.getPackageName() + "&android_id=" + androidId;
    }
}
