/*
 * Acts as one AppLovin MAX mediation adapter that sends each interstitial, rewarded, banner and
 * native request to several sub-adapters and reports one result back to MAX. initialize creates
 * the sub-adapters by reflection, either from a JSON app_id or from local SdkManager config, and
 * caches them by class name. Each load method parses the request's custom parameters with
 * initParamsV2 and calls the matching load method on every listed sub-adapter through
 * ReflectionUtil. It then counts their load callbacks against a main-thread timeout and reports to
 * MAX once, picking the highest-eCPM entry through adLoadFinishFuncV2 either then (banner, native)
 * or at show time (interstitial, rewarded). All of this state is static, so every instance shares
 * it, and initialize must fill the cache before any load can find a sub-adapter.
 */
package com.applovin.mediation;

import app.keys.KeyResolver;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.applovin.ReflectionUtil;
import app.config.StringConstants;
import app.sdk.SdkManager;

import com.applovin.mediation.adapter.MaxAdViewAdapter;
import com.applovin.mediation.adapter.MaxAdapter;
import com.applovin.mediation.adapter.MaxAdapterError;
import com.applovin.mediation.adapter.MaxInterstitialAdapter;
import com.applovin.mediation.adapter.MaxRewardedAdapter;
import com.applovin.mediation.adapter.listeners.MaxAdViewAdapterListener;
import com.applovin.mediation.adapter.listeners.MaxInterstitialAdapterListener;
import com.applovin.mediation.adapter.listeners.MaxNativeAdAdapterListener;
import com.applovin.mediation.adapter.listeners.MaxRewardedAdapterListener;
import com.applovin.mediation.adapter.parameters.MaxAdapterInitializationParameters;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;
import com.applovin.mediation.adapters.MediationAdapterBase;
import com.applovin.mediation.nativeAds.MaxNativeAd;
import com.applovin.sdk.AppLovinSdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Kept by the annotation so reflection can still find the class by name. One instance serves every
 * format, but every flag, counter and request array below is static, so two instances of this
 * class share one in-flight load per format.
 */
@Keep
public class CustomAdapterV6 extends MediationAdapterBase implements MaxInterstitialAdapter, MaxRewardedAdapter, MaxAdViewAdapter {
    /**
     * Returned by initParamsV2 whenever the request cannot be parsed. It has no "adapters" key,
     * and each load method treats that absence as a bad request. The same object is returned every
     * time, so callers only read it.
     */
    JSONObject emptyJSON = new JSONObject();
    /**
     * Prefix joined to a configured adapter name such as "TpAdapter" to form the fully qualified
     * class that initialize instantiates by reflection.
     */
    private static final String BASE_ADAPTER_CLASS_PATH = "com.applovin.mediation.";

    private static final String TAG = "CustomAdapterV6";
    /**
     * The sdk passed here goes to the base class. Each sub-adapter is built with getWrappingSdk()
     * instead, so all of them share the wrapping SDK of this adapter.
     */
    public CustomAdapterV6(AppLovinSdk sdk) {
        super(sdk);
    }

    /**
     * Last status reported to MAX. Repeat initialize calls hand back this same value instead of
     * initializing again.
     */
    private static MaxAdapter.InitializationStatus status;
    /**
     * Flipped by compareAndSet in initialize, so only the first call ever builds sub-adapters,
     * however many instances exist.
     */
    private static final AtomicBoolean initialized = new AtomicBoolean();
    //是否已经有一个adbanner正在广告
    private static final AtomicBoolean nativeAdIsLoading = new AtomicBoolean();
    /**
     * One "is loading" flag per format, taken with compareAndSet at the start of a load and
     * cleared when the result has been reported. A second request for the same format while the
     * flag is set fails at once with BAD_REQUEST.
     */
    private static final AtomicBoolean interAdIsLoading = new AtomicBoolean();
    private static final AtomicBoolean bannerAdIsLoading = new AtomicBoolean();
    private static final AtomicBoolean rewardVideoAdIsLoading = new AtomicBoolean();

    /**
     * Set by the posted timeout runnable of each format. The completion check treats a set flag as
     * "stop waiting", whatever the loaded count is.
     */
    private static final AtomicBoolean rewardVideoAdIsTimeOut = new AtomicBoolean();
    private static final AtomicBoolean bannerAdIsTimeOut = new AtomicBoolean();
    private static final AtomicBoolean nativeAdIsTimeOut = new AtomicBoolean();
    private static final AtomicBoolean interAdIsTimeOut = new AtomicBoolean();

    /**
     * Set once a format's final result has been sent to MAX. Any sub-adapter callback or timeout
     * that arrives after that is ignored, so MAX hears exactly one load result per request.
     */
    private static final AtomicBoolean rewardVideoAdCallBackIsExecuted = new AtomicBoolean();
    private static final AtomicBoolean bannerAdCallBackIsExecuted = new AtomicBoolean();
    private static final AtomicBoolean interAdCallBackIsExecuted = new AtomicBoolean();
    private static final AtomicBoolean nativeAdCallBackIsExecuted = new AtomicBoolean();

    /**
     * Sub-adapter instances keyed by the "name" value from the config, for example "TpAdapter". A
     * second entry with the same name replaces the first in the map, but both instances were still
     * initialized.
     */
    private static Map<String, MediationAdapterBase> adapterCache = new HashMap<>();//用来存储每个平台的Adapter实例
    /**
     * Raised once per sub-adapter completion during initialize. Nothing in this class waits on it
     * or reads it except for logging.
     */
    private static int completedAdapterCount = 0;// 初始化完成的数量
    /**
     * Per-format count of sub-adapter load callbacks, success or failure, plus one for a timeout.
     * A load finishes when the count reaches the number of requested entries.
     */
    private static int nativeAdLoadedCount = 0;//原生广告加载完成的数量
    private static int rewardAdLoadedCount = 0;//视频广告加载完成的数量
    private static int bannerAdLoadedCount = 0;//banner广告加载完成的数量
    private static int interAdLoadedCount = 0;//全屏广告加载完成的数量

    /**
     * Set by any successful sub-adapter load callback. At completion it decides between reporting
     * success and reporting NO_FILL.
     */
    private static boolean nativeAdLoadedSuccess = false;//是否有原生广告加载成功
    private static boolean rewardAdLoadedSuccess = false;
    private static boolean bannerAdLoadedSuccess = false;
    private static boolean interAdLoadedSuccess = false;

    /**
     * Fields with no readers in this class beyond their declaration.
     */
    private static MaxNativeAd curLoadedMaxNativeAd = null;
    private static int totalNativeAdapterCount = 0;//总共有多少个原生的Adapter

    /**
     * Cleared at the start of banner and rewarded loads. The lists that are actually consulted for
     * winners are the JSON request arrays below.
     */
    private static List<MediationAdapterBase> requestRewardAdAdapterList = new ArrayList<>();
    private static List<MediationAdapterBase> requestInterAdAdapterList = new ArrayList<>();
    private static List<MediationAdapterBase> requestBannerAdAdapterList = new ArrayList<>();
    private static List<MediationAdapterBase> requestNativeAdAdapterList = new ArrayList<>();

    /**
     * Entries of the most recent load per format, each enriched with "adapterClass". Show methods
     * and completion handlers run adLoadFinishFuncV2 over these, so a new load replaces what a
     * later show would compare.
     */
    private static JSONArray requestInterAdArray = new JSONArray();
    private static JSONArray requestNativeAdArray = new JSONArray();
    private static JSONArray requestVideoAdArray = new JSONArray();
    private static JSONArray requestBannerAdArray = new JSONArray();

    /**
     * Milliseconds to wait for sub-adapters before reporting anyway. initialize may override it
     * from config. Interstitial, native and rewarded loads skip the timeout when it is 0 or less;
     * banners always use a fixed 5000 ms.
     */
    private static long ADAPTER_TIME_OUT = 10 * 1000;
    /**
     * Set only while initialize builds the config from local keys, one flag per sub-adapter kind
     * found.
     */
    private static boolean hasTp = false;
    private static boolean hasXm = false;
    private static boolean hasPg = false;

    /**
     * Returns the adapter with the highest eCPM above zero, asking each adapter through a
     * reflective getter chosen by adType. Ties keep the earlier adapter. Example: eCPMs 1.5, 3.0,
     * 3.0 return the second adapter, and all zeros return null. An adType outside the five names
     * leaves methodName empty.
     */
    private MediationAdapterBase adLoadFinishFunc(List<MediationAdapterBase> adapters, String adType) {
        MediationAdapterBase mediationAdapterBase = null;
        double maxEcpm = 0.0;
        for (MediationAdapterBase mediationAdapter : adapters) {
            String methodName = "";
            if (adType.equals("reward")) {
                methodName = "getCurrentRewardAdEcpm";
            } else if (adType.equals("banner")) {
                methodName = "getCurrentBannerAdEcpm";
            } else if (adType.equals("interstitial")) {
                methodName = "getCurrentInterAdEcpm";
            } else if (adType.equals("nativeInterstitial")) {
                methodName = "getCurrentNativeInterAdEcpm";
            } else if (adType.equals("native")) {
                methodName = "getCurrentNativeAdEcpm";
            }
            Double ecpm = 0.0;

            try {
                // A failed reflective call is only printed and leaves ecpm at 0.0, so that adapter
                // cannot win.
                ecpm = ReflectionUtil.invokeAndCast(mediationAdapter, methodName, Double.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The comparison is strict, so an eCPM of exactly 0 never replaces the null start
            // value.
            if (ecpm > maxEcpm) {
                maxEcpm = ecpm;
                mediationAdapterBase = mediationAdapter;
            }
        }
        return mediationAdapterBase;
    }

    //{"type":"interstitial","isNative":false,"adapterClass":MediationAdapterBase,"name":"xm","id":"xxxx"}
    private JSONObject adLoadFinishFuncV2(JSONArray adapters) {
        // Walks entries built by initParamsV2 after a load loop has added "adapterClass", asks
        // each sub-adapter for its current eCPM, and returns the entry with the strictly highest
        // value. Example: tp at 2.0 then xm at 3.5 keeps tp first without an event, then switches
        // to xm and reports a comparison event. The final xm check then reports a win event. Every
        // entry is compared whether or not its load succeeded.
        JSONObject result = null;
        double maxEcpm = 0.0;
        boolean resultIsNative = false;
        String resultType = "";
        String resultName = "";
        for (int i = 0; i < adapters.length(); i++) {
            try {
                JSONObject entry = adapters.getJSONObject(i);
                String adType = entry.getString("type");
                boolean isNative = entry.getBoolean("isNative");
                // This key exists only after a load method has run over this array; before that,
                // get throws and the scan stops with a null result.
                MediationAdapterBase mediationAdapter = (MediationAdapterBase) entry.get("adapterClass");
                String adapterName = entry.getString("name");

                printLogs("biding #ItemInfo:" + entry.toString());

                String methodName = "";
                if (adType.equals("reward")) {
                    methodName = "getCurrentRewardAdEcpm";
                } else if (adType.equals("banner")) {
                    methodName = isNative ? "getCurrentNativeBannerAdEcpm" : "getCurrentBannerAdEcpm";
                } else if (adType.equals("interstitial")) {
                    methodName = isNative ? "getCurrentNativeInterAdEcpm" : "getCurrentInterAdEcpm";
                } else if (adType.equals("native")) {
                    methodName = "getCurrentNativeAdEcpm";
                }
                // The getter name follows type and isNative, for example "interstitial" with
                // isNative true calls getCurrentNativeInterAdEcpm. A null result or a missing
                // method throws here, ending the scan through the catch below.
                Double ecpm = ReflectionUtil.invokeAndCast(mediationAdapter, methodName, Double.class);
                printLogs("adLoadFinishFuncV2 #PlatName:" + adapterName + "#adType：" + adType+ " #methodName:" + methodName + " #ecpm:" + ecpm+" #curMaxEcpm:"+maxEcpm);
                String eventMsg = "";
                // An event is built only once a positive maximum already exists, so the first
                // entry with a positive eCPM never produces one.
                if (ecpm > maxEcpm) {
                    // The new entry beat the previous best: the message names the previous winner
                    // first and the new entry after it.
                    if (maxEcpm > 0) {
                        eventMsg = resultName + (resultIsNative ? "原生" : "默认") + adType + "比价失败-另一个平台-" + adapterName + "-" + (isNative ? "原生" : "默认") + adType;
                    }
                    maxEcpm = ecpm;
                    result = entry;
                    resultIsNative = isNative;
                    resultType = adType;
                    resultName = adapterName;
                } else {
                    // The entry did not beat the current best, ties included: the message names
                    // this entry first and the current winner after it.
                    if (maxEcpm > 0) {
                        eventMsg = adapterName + "-" + (isNative ? "原生" : "默认") + adType + "比价失败-另一个平台-" + resultName + "-" + (resultIsNative ? "原生" : "默认") + adType;
                    }
                }
                if (!TextUtils.isEmpty(eventMsg)) {
                    printLogs("bidevent：" + eventMsg);
                    SdkManager.reportEvent(eventMsg);
                }
            } catch (Exception e) {
                // Any exception returns the best entry found so far, possibly null, and skips the
                // rest of the array as well as the final win event.
                e.printStackTrace();
                return result;
            }
        }
        // A win event is reported only when the winner's name is "xm"; tp and pg winners report
        // nothing here.
        if (resultName.equalsIgnoreCase("xm")) {
            String eventMsg = resultName + "-" + (resultIsNative ? "原生" : "默认") + resultType + "比价胜出";
            printLogs(eventMsg);
            SdkManager.reportEvent(eventMsg);
        }
        return result;
    }

    /**
     * Helper for mapToJson that recurses into Map and Bundle values and passes every other value
     * through unchanged for JSONObject.put to accept or reject.
     */
    private Object convertValueToJson(Object value) {
        if (value instanceof Map) {
            return mapToJson((Map<String, Object>) value);
        } else if (value instanceof Bundle) {
            return bundleToJson((Bundle) value);
        } else {
            return value;
        }
    }

    /**
     * Maps the short names "tp", "pg" and "xm", in any case, to the adapterCache keys used by the
     * local config. Any other name gives "", which matches no cache key.
     */
    private String getBaseAdapterName(String name) {
        if (name.equalsIgnoreCase("tp")) {
            return "TpAdapter";
        } else if (name.equalsIgnoreCase("pg")) {
            return "PgAdapter";
        } else if (name.equalsIgnoreCase("xm")) {
            return "XmAdapter";
        }
        return "";
    }

    //我们规定，'-'号后面最后是ecpm值
    private JSONObject initParams(String requestIds, String type) {
        // Older string format: pieces joined by '-', with the eCPM as the last piece. The loop
        // stops two pieces before the end, so the second-to-last piece is never read as an
        // adapter.
        try {
            // Example: "t_11-pn_22-x-3.5" splits into four pieces. The loop reads "t_11" and
            // "pn_22", skips "x", and parses 3.5 as the eCPM.
            String[] identifiers = requestIds.split("-");
            JSONArray adapterInfo = new JSONArray();
            JSONObject result = new JSONObject();

            // Fewer than three pieces run the loop zero times. A single piece then also gives the
            // last piece as the eCPM text, which must parse as a double or the method returns
            // null.
            for (int index = 0; index < (identifiers.length - 2); index++) {
                JSONObject tmpResult = new JSONObject();
                String item = identifiers[index];
                // The id is everything after the first '_'. With no '_', indexOf gives -1 and the
                // whole piece becomes the id.
                tmpResult.put("id", item.substring(item.indexOf("_") + 1, item.length()));
                boolean add = false;
                // Only the first letter picks the sub-adapter: t for tp, p for pg, m for xm. The
                // entry is kept only if initialize cached that adapter.
                if (item.toLowerCase().startsWith("t")) {
                    if (adapterCache.containsKey(getBaseAdapterName("tp"))) {
                        add = true;
                        tmpResult.put("name", "tp");
                        tmpResult.put("className", getBaseAdapterName("tp"));
                        tmpResult.put("Class", adapterCache.get(getBaseAdapterName("tp")));
                    }
                } else if (item.toLowerCase().startsWith("p")) {
                    if (adapterCache.containsKey(getBaseAdapterName("pg"))) {
                        add = true;
                        tmpResult.put("name", "pg");
                        tmpResult.put("className", getBaseAdapterName("pg"));
                        tmpResult.put("Class", adapterCache.get(getBaseAdapterName("pg")));
                    }
                } else if (item.toLowerCase().startsWith("m")) {
                    if (adapterCache.containsKey(getBaseAdapterName("xm"))) {
                        add = true;
                        tmpResult.put("name", "xm");
                        tmpResult.put("className", getBaseAdapterName("xm"));
                        tmpResult.put("Class", adapterCache.get(getBaseAdapterName("xm")));
                    }
                }
                if (add) {
                    // A second letter 'n' marks the native variant, which the load and show
                    // methods route to the native-specific reflective methods.
                    boolean isNative = item.toLowerCase().startsWith("tn")
                            || item.toLowerCase().startsWith("pn") || item.toLowerCase().startsWith("mn");
                    tmpResult.put("isNative", isNative);
                    tmpResult.put("type", type);
                    adapterInfo.put(tmpResult);
                }
            }
            // The last piece is the eCPM; Double.parseDouble throws on non-numeric text, which the
            // catch turns into a null return.
            String ecpm = identifiers[(identifiers.length - 1)];
            result.put("adapters", adapterInfo);
            result.put("ecpm", Double.parseDouble(ecpm));
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads the ids from "i" and the eCPM from "v". "v" must be an Integer or a Double; any other
     * type fails the cast. Example: i = "t_11-pn_22-t_33" and v = 4 give tp id "11", native pg id
     * "22" and ecpm 4.0. "t_33" is dropped because prefix "t" was already taken. Missing keys or
     * any exception return emptyJSON. If no piece maps to a cached adapter, "adapters" is present
     * but empty, and the load then ends only through its timeout.
     */
    private JSONObject initParamsV2(Bundle input, String type) {
        // The Bundle comes straight from the MAX custom parameters; a null input throws on
        // containsKey and the catch returns emptyJSON.
        try {
            if (!input.containsKey("i") || !input.containsKey("v")) {
                return emptyJSON;
            }

            String requestIds = input.getString("i");
            Object inputV = input.get("v");
            double ecpmValue = 0.0;
            // Integers are widened through multiplication by 1.0. Any type other than Integer or
            // Double fails the cast and ends in the catch.
            if (inputV instanceof Integer) {
                ecpmValue = 1.0 * (Integer) inputV;
            } else {
                ecpmValue = (Double) inputV;
            }
            printLogs("initParamsV2 Bundle:" + input + " #ids:" + requestIds + " #ecpm:" + ecpmValue);

            JSONArray adapterInfo = new JSONArray();
            JSONObject result = new JSONObject();
            String[] identifiers = requestIds.split("-");
            // Holds each raw prefix before '_' so only the first id per prefix is kept. Prefixes
            // are compared as written, so "t" and "tn" both survive, while "T" and "t" count as
            // different.
            Set<String> cachePrefix = new HashSet<>();
            for (int index = 0; index < identifiers.length; index++) {
                JSONObject tmpResult = new JSONObject();
                String item = identifiers[index];
                // A piece without '_' passes this line, but the substring with end index -1 on the
                // next line throws, so the whole request becomes emptyJSON.
                tmpResult.put("id", item.substring(item.indexOf("_") + 1, item.length()));

                String itemPrefix = item.substring(0, item.indexOf("_"));
                if (cachePrefix.contains(itemPrefix)) {
                    printLogs("存在已经添加的Key：" + itemPrefix);
                    continue;
                } else {
                    cachePrefix.add(itemPrefix);
                }

                boolean add = false;
                // Only cached adapters are added. With nothing cached, every piece is dropped, yet
                // "ecpm" is still written.
                if (item.toLowerCase().startsWith("t")) {
                    if (adapterCache.containsKey(getBaseAdapterName("tp"))) {
                        add = true;
                        tmpResult.put("name", "tp");
                        tmpResult.put("className", getBaseAdapterName("tp"));
                        tmpResult.put("Class", adapterCache.get(getBaseAdapterName("tp")));
                    }
                } else if (item.toLowerCase().startsWith("p")) {
                    if (adapterCache.containsKey(getBaseAdapterName("pg"))) {
                        add = true;
                        tmpResult.put("name", "pg");
                        tmpResult.put("className", getBaseAdapterName("pg"));
                        tmpResult.put("Class", adapterCache.get(getBaseAdapterName("pg")));
                    }
                } else if (item.toLowerCase().startsWith("m")) {
                    if (adapterCache.containsKey(getBaseAdapterName("xm"))) {
                        add = true;
                        tmpResult.put("name", "xm");
                        tmpResult.put("className", getBaseAdapterName("xm"));
                        tmpResult.put("Class", adapterCache.get(getBaseAdapterName("xm")));
                    }
                }
                // The second letter 'n' again marks the native variant. Every entry also carries
                // "Class", which completion handlers and show methods cast back to the
                // sub-adapter.
                if (add) {
                    boolean isNative = item.toLowerCase().startsWith("tn")
                            || item.toLowerCase().startsWith("pn") || item.toLowerCase().startsWith("mn");
                    tmpResult.put("isNative", isNative);
                    tmpResult.put("type", type);
                    adapterInfo.put(tmpResult);
                }
            }
            result.put("adapters", adapterInfo);
            result.put("ecpm", ecpmValue);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return emptyJSON;
    }

    /**
     * Parameter holder with defaults that apply when the bundle lacks a key: eCPM 99999.0, range
     * 0.95, level 0, not native.
     */
    private class MyCustomParameter {
        public String placementId;
        public double ecpm = 99999.0;
        public String key;
        public double ecpmRange = 0.95;
        public int cpmLevel = 0;
        public boolean isNative = false;

        @NonNull
        @Override
        public String toString() {
            return "#placementId=" + placementId + " #ecpm=" + ecpm + " #key=" + key + " #level=" + cpmLevel + " #ecpmRange=" + ecpmRange+"#isNative="+isNative;
        }
    }


    /**
     * Reads only the level and range from the nested "adapters" bundle, with keys resolved at
     * runtime through KeyResolver. placementId is never set here, so key is "null-99999.0" with
     * the defaults. A missing nested bundle throws inside the try, and the defaults are returned.
     */
    public MyCustomParameter initMyCustomParameter(MaxAdapterResponseParameters parameters) {
        Bundle bundle = parameters.getCustomParameters().getBundle("adapters");

        MyCustomParameter myCustomParameter = new MyCustomParameter();
        try {
            if (bundle.containsKey(KeyResolver.resolve(StringConstants.CPM_LEVEL_KEY))) {
                myCustomParameter.cpmLevel = bundle.getInt(KeyResolver.resolve(StringConstants.CPM_LEVEL_KEY));
            }
            if (bundle.containsKey(KeyResolver.resolve(StringConstants.ECPM_RANGE_KEY))) {
                myCustomParameter.ecpmRange = bundle.getDouble(KeyResolver.resolve(StringConstants.ECPM_RANGE_KEY));
            }
            // The key is built from whatever placementId and ecpm hold at this point, which is
            // their defaults.
            myCustomParameter.key = myCustomParameter.placementId + "-" + myCustomParameter.ecpm;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return myCustomParameter;
    }

    /**
     * Only the first call does work. It builds a list of sub-adapter configs, instantiates and
     * initializes each one by reflection, caches them by name, and then reports to MAX at once
     * without waiting for the sub-adapters to finish.
     */
    @Override
    public void initialize(MaxAdapterInitializationParameters parameters, Activity activity, MaxAdapter.OnCompletionListener onCompletionListener) {
        if (initialized.compareAndSet(false, true)) {
            String appId = parameters.getServerParameters().getString("app_id", null);
            printLogs("initialize:" + appId);
            try {
                // The config value is in seconds: a value of 8 gives an 8000 ms timeout for later
                // loads.
                if (SdkManager.hasConfigKey("adapter_ad_timeout")) {
                    ADAPTER_TIME_OUT = SdkManager.getConfigInt("adapter_ad_timeout") * 1000;
                }
                JSONArray ad_adapters = null;
                //appId 可能会是json格式的字符串
                if (isValidJson(appId)) {
                    // An app_id that parses as a JSON object must contain an "ad_adapters" array;
                    // if it does not, getJSONArray throws a JSONException and initialization
                    // reports failure.
                    ad_adapters = new JSONObject(appId).getJSONArray("ad_adapters");
                    printLogs("使用Max后台配置的Adapter配置");
                } else {
                    // Local path: up to five entries, from two TOPON_APP_ID/TOPON_APP_KEY pairs,
                    // two PANGLE_APP_ID keys and one XM_APP_ID/XM_APP_SECRET pair. Each entry is
                    // added only when all of its keys exist.
                    ad_adapters = new JSONArray();
                    printLogs("使用本地数据配置的Adapter配置");

                    if (SdkManager.hasConfigKey(KeyResolver.resolve(StringConstants.TOPON_APP_ID))
                            && SdkManager.hasConfigKey(KeyResolver.resolve(StringConstants.TOPON_APP_KEY))) {
                        JSONObject adapterEntry = new JSONObject();
                        adapterEntry.put("name", "TpAdapter");
                        adapterEntry.put("app_id", SdkManager.getConfigString(KeyResolver.resolve(StringConstants.TOPON_APP_ID)));
                        adapterEntry.put("app_key", SdkManager.getConfigString(KeyResolver.resolve(StringConstants.TOPON_APP_KEY)));
                        ad_adapters.put(adapterEntry);
                        printLogs("检测到Topon-Adapter配置");
                        hasTp = true;
                    }
                    // The second pair also uses the name "TpAdapter", so its instance replaces the
                    // first one in adapterCache once both are created.
                    if (SdkManager.hasConfigKey(KeyResolver.resolve(StringConstants.TOPON_APP_ID_2))
                            && SdkManager.hasConfigKey(KeyResolver.resolve(StringConstants.TOPON_APP_KEY_2))) {
                        JSONObject adapterEntry = new JSONObject();
                        adapterEntry.put("name", "TpAdapter");
                        adapterEntry.put("app_id", SdkManager.getConfigString(KeyResolver.resolve(StringConstants.TOPON_APP_ID_2)));
                        adapterEntry.put("app_key", SdkManager.getConfigString(KeyResolver.resolve(StringConstants.TOPON_APP_KEY_2)));
                        ad_adapters.put(adapterEntry);
                        printLogs("检测到Topon-Adapter配置");
                        hasTp = true;
                    }

                    // Pangle entries need only an app id, so their config carries no app_key or
                    // app_secret.
                    if (SdkManager.hasConfigKey(KeyResolver.resolve(StringConstants.PANGLE_APP_ID))) {
                        JSONObject adapterEntry = new JSONObject();
                        adapterEntry.put("name", "PgAdapter");
                        adapterEntry.put("app_id", SdkManager.getConfigString(KeyResolver.resolve(StringConstants.PANGLE_APP_ID)));
                        ad_adapters.put(adapterEntry);
                        printLogs("检测到PangleAdapter配置");
                        hasPg = true;
                    }

                    if (SdkManager.hasConfigKey(KeyResolver.resolve(StringConstants.PANGLE_APP_ID_2))) {
                        JSONObject adapterEntry = new JSONObject();
                        adapterEntry.put("name", "PgAdapter");
                        adapterEntry.put("app_id", SdkManager.getConfigString(KeyResolver.resolve(StringConstants.PANGLE_APP_ID_2)));
                        ad_adapters.put(adapterEntry);
                        printLogs("检测到PangleAdapter配置");
                        hasPg = true;
                    }

                    // Both the XM id and the XM secret must be present, and the secret travels as
                    // "app_secret".
                    if (SdkManager.hasConfigKey(KeyResolver.resolve(StringConstants.XM_APP_ID))
                            && SdkManager.hasConfigKey(KeyResolver.resolve(StringConstants.XM_APP_SECRET))) {
                        JSONObject adapterEntry = new JSONObject();
                        adapterEntry.put("name", "XmAdapter");
                        adapterEntry.put("app_id", SdkManager.getConfigString(KeyResolver.resolve(StringConstants.XM_APP_ID)));
                        adapterEntry.put("app_secret", SdkManager.getConfigString(KeyResolver.resolve(StringConstants.XM_APP_SECRET)));
                        ad_adapters.put(adapterEntry);
                        printLogs("检测到小米-Adapter配置");
                        hasXm = true;
                    }
                }

                // MAX is told at once with INITIALIZING, or INITIALIZED_FAILURE when no adapter is
                // configured. Sub-adapter completions only raise completedAdapterCount, and nothing
                // here waits for them.
                if (ad_adapters != null && ad_adapters.length() > 0) {
                    // Reported as INITIALIZING even when every reflective instantiation below
                    // fails and nothing ends up cached.
                    status = MaxAdapter.InitializationStatus.INITIALIZING;
                    // One shared listener for all sub-adapters. It only counts completions and
                    // ignores each status and message.
                    MaxAdapter.OnCompletionListener customCompletionListener = new MaxAdapter.OnCompletionListener() {
                        @Override
                        public void onCompletion(MaxAdapter.InitializationStatus status, String message) {
                            completedAdapterCount++;
                            printLogs("customCompletionListener onCompletion #Count:" + completedAdapterCount);
                        }
                    };
                    // A config entry without "name" throws a JSONException that aborts the loop,
                    // and MAX is told INITIALIZED_FAILURE even if earlier sub-adapters were
                    // already cached.
                    for (int i = 0; i < ad_adapters.length(); i++) {
                        JSONObject adapterConfig = ad_adapters.getJSONObject(i);
                        String adapterName = adapterConfig.getString("name");
                        String classPath = BASE_ADAPTER_CLASS_PATH + adapterName;
                        // The class is looked up under BASE_ADAPTER_CLASS_PATH plus the config
                        // name and constructed with the wrapping SDK. A null result means it could
                        // not be created.
                        Object adapterObject = ReflectionUtil.newInstance(classPath, new Object[]{getWrappingSdk()});
                        // Credentials from the config entry are written into the server parameters
                        // bundle before the sub-adapter's initialize is invoked with the original
                        // parameters object.
                        if (adapterObject != null) {
                            Bundle adapterParameter = parameters.getServerParameters();
                            if (adapterConfig.has("app_id")) {
                                adapterParameter.putString("app_id", adapterConfig.getString("app_id"));
                            }
                            if (adapterConfig.has("app_key")) {
                                adapterParameter.putString("app_key", adapterConfig.getString("app_key"));
                            }
                            if (adapterConfig.has("app_secret")) {
                                adapterParameter.putString("app_secret", adapterConfig.getString("app_secret"));
                            }

                            // Cached before initialize is invoked, so the adapter can be chosen
                            // for loads even while its own initialization is still running.
                            adapterCache.put(adapterName, (MediationAdapterBase) adapterObject);
                            printLogs("init Adapter #Name:" + adapterName + " #ClassPath:" + classPath + " #Parameter:" + adapterParameter);

                            Class[] parameterTypes = new Class[]{
                                    MaxAdapterInitializationParameters.class,
                                    Activity.class,
                                    MaxAdapter.OnCompletionListener.class
                            };
                            Object[] initializationParameters = {
                                    parameters,
                                    activity,
                                    customCompletionListener
                            };
                            // Any failure inside the reflective call is handled by ReflectionUtil;
                            // this loop does not check its outcome.
                            ReflectionUtil.invokeMethod(adapterObject, "initialize", parameterTypes, initializationParameters);
                        } else {
                            printLogs("Failed to create instance of CustomAdapter #path:" + classPath);
                        }
                    }
                    // MAX gets the status once, right after every sub-adapter initialize call has
                    // been issued.
                    onCompletionListener.onCompletion(status, null);
                } else {
                    // No configured adapters means failure, and the once-only flag stays set, so
                    // later calls also report this failure.
                    status = MaxAdapter.InitializationStatus.INITIALIZED_FAILURE;
                    onCompletionListener.onCompletion(status, null);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // Parse errors are reported the same way, and no retry is possible because
                // initialized is already true.
                status = MaxAdapter.InitializationStatus.INITIALIZED_FAILURE;
                onCompletionListener.onCompletion(status, null);
            }
        } else {
            // Reports the stored status of the first call. If that call has not yet stored a
            // status, this may be null.
            printLogs("CustomAdapter SDK is already initialized");
            onCompletionListener.onCompletion(status, null);
        }
    }

    /**
     * True only when the text parses as a JSON object. Arrays, plain ids and null all return
     * false, since any exception counts as not JSON.
     */
    private static boolean isValidJson(String str) {
        try {
            new JSONObject(str);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Fans a banner request out to every listed sub-adapter, counts their callbacks, and at
     * completion asks the highest-eCPM entry for its view. Display and click events from any
     * sub-adapter pass straight through to MAX.
     */
    @Override
    public void loadAdViewAd(MaxAdapterResponseParameters parameters, MaxAdFormat maxAdFormat, Activity activity, MaxAdViewAdapterListener listener) {
        // This one Bundle is rewritten with "id" and "ecpm" before each sub-adapter call, and it
        // is later handed to MAX as extraInfo.
        Bundle bundle = parameters.getCustomParameters();
        // Parsing happens before the lock is taken, so a busy banner load still parses the new
        // request before rejecting it.
        JSONObject initBanner = initParamsV2(parameters.getCustomParameters(), "banner");
        printLogs("loadAdViewAd  #count:" + bannerAdLoadedCount + " #Parameters:" + initBanner);

        // A missing "adapters" key releases the lock at once. An empty array passes, and that load
        // then ends only on the 5-second timeout.
        if (bannerAdIsLoading.compareAndSet(false, true)) {
            if (!initBanner.has("adapters")) {
                bannerAdIsLoading.set(false);
                listener.onAdViewAdLoadFailed(MaxAdapterError.BAD_REQUEST);
            } else {
                // Resets the shared progress of the previous banner load before any new callback
                // can arrive.
                bannerAdLoadedCount = 0;
                bannerAdLoadedSuccess = false;
                requestBannerAdAdapterList.clear();

                bannerAdIsTimeOut.set(false);
                bannerAdCallBackIsExecuted.set(false);
                bannerAdIsTimeOut.set(false);

                // Callbacks and the timeout both go through this main-looper handler, and
                // removeCallbacksAndMessages on it cancels the pending timeout once the load
                // finishes.
                Handler handler = new Handler(Looper.getMainLooper());

                // Every load callback and the timeout run this same runnable, which delegates to
                // handleBannerLoaded for counting and completion.
                Runnable loadedCallBackRunnable = () -> invokeLoadAdViewCallback(this, initBanner, listener, bundle, handler);

                // Only load success and load failure feed the counter. The remaining callbacks
                // forward to the MAX listener unchanged, in both their plain and extraInfo forms.
                MaxAdViewAdapterListener customListener = new MaxAdViewAdapterListener() {

                    // Marks success before counting, so if this is the last callback the
                    // completion step already sees a success.
                    @Override
                    public void onAdViewAdLoaded(View adView) {
                        printLogs("[Banner Ad onAdViewAdLoaded]");
                        bannerAdLoadedSuccess = true;
                        loadedCallBackRunnable.run();
                    }

                    @Override
                    public void onAdViewAdLoadFailed(MaxAdapterError adapterError) {
                        printLogs("[Banner Ad onAdViewAdLoadFailed]");
                        loadedCallBackRunnable.run();
                    }

                    @Override
                    public void onAdViewAdCollapsed() {
                        printLogs("[Banner onAdViewAdCollapsed]");
                        listener.onAdViewAdCollapsed();
                    }

                    @Override
                    public void onAdViewAdDisplayed() {
                        printLogs("[Banner onAdViewAdDisplayed]");
                        listener.onAdViewAdDisplayed();
                    }

                    @Override
                    public void onAdViewAdHidden() {
                        printLogs("[Banner onAdViewAdHidden]");
                        listener.onAdViewAdHidden();
                    }

                    @Override
                    public void onAdViewAdClicked() {
                        printLogs("[Banner onAdViewAdClicked]");
                        listener.onAdViewAdClicked();
                    }

                    @Override
                    public void onAdViewAdDisplayFailed(MaxAdapterError adapterError) {
                        printLogs("[Banner onAdViewAdDisplayFailed]:" + adapterError.getErrorMessage());
                        listener.onAdViewAdDisplayFailed(adapterError);
                    }

                    @Override
                    public void onAdViewAdExpanded() {
                        printLogs("[Banner onAdViewAdExpanded]");
                        listener.onAdViewAdExpanded();
                    }

                    @Override
                    public void onAdViewAdLoaded(View adView, @Nullable Bundle extraInfo) {
                        printLogs("[Banner Ad onAdViewAdLoaded]");
                        bannerAdLoadedSuccess = true;
                        loadedCallBackRunnable.run();
                    }

                    @Override
                    public void onAdViewAdCollapsed(@Nullable Bundle extraInfo) {
                        printLogs("[Banner onAdViewAdCollapsed]");
                        listener.onAdViewAdCollapsed(extraInfo);
                    }

                    @Override
                    public void onAdViewAdDisplayed(@Nullable Bundle extraInfo) {
                        printLogs("[Banner onAdViewAdDisplayed]");
                        listener.onAdViewAdDisplayed(extraInfo);
                    }

                    @Override
                    public void onAdViewAdHidden(@Nullable Bundle extraInfo) {
                        printLogs("[Banner onAdViewAdHidden]");
                        listener.onAdViewAdHidden(extraInfo);
                    }

                    @Override
                    public void onAdViewAdClicked(@Nullable Bundle extraInfo) {
                        printLogs("[Banner onAdViewAdClicked]");
                        listener.onAdViewAdClicked(extraInfo);
                    }

                    @Override
                    public void onAdViewAdDisplayFailed(MaxAdapterError adapterError, @Nullable Bundle extraInfo) {
                        printLogs("[Banner onAdViewAdDisplayFailed]:" + adapterError.getErrorMessage());
                        listener.onAdViewAdDisplayFailed(adapterError, extraInfo);
                    }

                    @Override
                    public void onAdViewAdExpanded(@Nullable Bundle extraInfo) {
                        printLogs("[Banner onAdViewAdExpanded]");
                        listener.onAdViewAdExpanded(extraInfo);
                    }

                };

                // Unlike the other formats, the banner timeout is fixed at 5000 ms and ignores
                // ADAPTER_TIME_OUT.
                try {
                    //超时控制
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            printLogs("Banner Load Time Out!");
                            bannerAdIsTimeOut.set(true);
                            loadedCallBackRunnable.run();
                        }
                    }, 5 * 1000);

                    // Stored in static state, so adLoadFinishFuncV2 later compares exactly these
                    // entries, including the "adapterClass" added below.
                    requestBannerAdArray = initBanner.getJSONArray("adapters");
                    // initParamsV2 writes "ecpm" whenever it writes "adapters", so the 999999.0
                    // fallback applies only to an object built some other way.
                    double ecpm = initBanner.has("ecpm") ? initBanner.getDouble("ecpm") : 999999.0;
                    for (int i = 0; i < requestBannerAdArray.length(); i++) {
                        JSONObject entry = requestBannerAdArray.getJSONObject(i);
                        // Each sub-adapter reads its own id and the shared eCPM from the Bundle at
                        // call time, so this write must come before its load call.
                        bundle.putString("id", entry.getString("id"));
                        bundle.putDouble("ecpm", ecpm);
                        String curClassName = entry.getString("className");
                        MediationAdapterBase curAdapter = adapterCache.get(curClassName);
                        // Needed by adLoadFinishFuncV2, which reads "adapterClass" to query each
                        // sub-adapter's eCPM.
                        entry.put("adapterClass", curAdapter);
                        printLogs("[" + curClassName + " BannerAd start]");
                        // Default entries call loadAdViewAd; native entries call
                        // loadNativeBannerAd with the same argument list.
                        if (!entry.getBoolean("isNative")) {
                            Class[] parameterTypes = new Class[]{
                                    MaxAdapterResponseParameters.class,
                                    MaxAdFormat.class,
                                    Activity.class,
                                    MaxAdViewAdapterListener.class
                            };
                            Object[] methodArgs = {
                                    parameters,
                                    maxAdFormat,
                                    activity,
                                    customListener
                            };
                            ReflectionUtil.invokeMethod(curAdapter, "loadAdViewAd", parameterTypes, methodArgs);
                        } else {
                            Class[] parameterTypes = new Class[]{
                                    MaxAdapterResponseParameters.class,
                                    MaxAdFormat.class,
                                    Activity.class,
                                    MaxAdViewAdapterListener.class
                            };
                            Object[] methodArgs = {
                                    parameters,
                                    maxAdFormat,
                                    activity,
                                    customListener
                            };
                            ReflectionUtil.invokeMethod(curAdapter, "loadNativeBannerAd", parameterTypes, methodArgs);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    printLogs("[Banner init Error:]" + e.getMessage());
                    // An exception counts as one more failed callback rather than failing the load
                    // at once. The load finishes early only if this brings the count up to the
                    // total; otherwise the timeout ends it.
                    customListener.onAdViewAdLoadFailed(MaxAdapterError.BAD_REQUEST);
                }
            }
        } else {
            // A banner load is already in flight, so this request fails at once without touching
            // the shared state.
            printLogs("Banner is Loading");
            listener.onAdViewAdLoadFailed(MaxAdapterError.BAD_REQUEST);
        }
    }

    /**
     * Static bridge used by the callback runnable; it only forwards to the instance method on the
     * adapter passed in.
     */
    public static void invokeLoadAdViewCallback(CustomAdapterV6 adapterV6, JSONObject initBanner, MaxAdViewAdapterListener listener, Bundle bundle, Handler handler) {
        adapterV6.handleBannerLoaded(initBanner, listener, bundle, handler);
    }

    /**
     * Counts one sub-adapter answer or the timeout. Once all entries have answered or the timeout
     * fired, it reports exactly one result to MAX and releases the banner lock.
     */
    private void handleBannerLoaded(JSONObject initBanner, MaxAdViewAdapterListener listener, Bundle bundle, Handler handler) {
        try {
            // A missing "adapters" array throws here, and the outer catch swallows it without
            // reporting to MAX.
            int totalSize = initBanner.getJSONArray("adapters").length();
            // After the result has gone out, late callbacks and a late timeout fall through here
            // with no effect.
            if (!bannerAdCallBackIsExecuted.get()) {
                bannerAdLoadedCount++;
                printLogs("Banner LoadedCallBack  #loaded count:" + bannerAdLoadedCount + " #totalSize:" + totalSize + "#timeOut:" + bannerAdIsTimeOut.get() + " #bannerAdCallBackIsExecuted:" + bannerAdCallBackIsExecuted.get());
                // Example with two entries: a failure makes the count 1 and does nothing; a later
                // load makes it 2 and finishes. If the timeout fires first, it counts too and
                // finishes at once.
                if (bannerAdLoadedCount >= totalSize || bannerAdIsTimeOut.get()) {
                    printLogs("Banner Ad Load Finish! #bannerAdLoadedSuccess:" + bannerAdLoadedSuccess);
                    // At least one entry loaded, but the winner is chosen by eCPM across all
                    // entries, including ones that failed.
                    if (bannerAdLoadedSuccess) {
                        try {
                            JSONObject winner=adLoadFinishFuncV2(requestBannerAdArray);
                            // A null winner throws here and is reported as BAD_REQUEST by the
                            // inner catch.
                            MediationAdapterBase mediationAdapterBase = (MediationAdapterBase) winner.get("Class");

                            String methodName = "getBannerAdView";
                            if (winner.getBoolean("isNative")) {
                                methodName = "getNativeBannerAdView";
                            }
                            // Native winners give their view through getNativeBannerAdView,
                            // default winners through getBannerAdView.
                            View adView = ReflectionUtil.invokeAndCast(mediationAdapterBase, methodName, android.view.View.class);
                            // The custom-parameters Bundle, with the id and eCPM of the last entry
                            // written, goes to MAX as extraInfo.
                            listener.onAdViewAdLoaded(adView, bundle);
                        } catch (Exception e) {
                            e.printStackTrace();
                            printLogs("Banner getBannerAdView invocation method error:" + e.getMessage());
                            listener.onAdViewAdLoadFailed(MaxAdapterError.BAD_REQUEST);
                        }
                    } else {
                        // Every entry answered or timed out without any success, so MAX gets
                        // NO_FILL.
                        listener.onAdViewAdLoadFailed(MaxAdapterError.NO_FILL);
                    }
                    // The lock is released and the executed flag set only after MAX has been told,
                    // so a new load cannot start in between.
                    bannerAdIsLoading.set(false);//释放锁
                    bannerAdCallBackIsExecuted.set(true);
                    // Drops the pending timeout runnable, so a finished load does not count a
                    // timeout later.
                    handler.removeCallbacksAndMessages(null);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the interstitial on every listed sub-adapter and tells MAX only whether any of them
     * succeeded. The winner is chosen later in showInterstitialAd.
     */
    @Override
    public void loadInterstitialAd(MaxAdapterResponseParameters parameters, Activity activity, MaxInterstitialAdapterListener listener) {
        // This Bundle is rewritten with each entry's id and the eCPM before that entry's load
        // call.
        Bundle bundle = parameters.getCustomParameters();
        JSONObject initInterstitial = initParamsV2(parameters.getCustomParameters(), "interstitial");
        printLogs("loadInterstitialAd  #count:" + interAdLoadedCount + " #Parameters:" + parameters.getThirdPartyAdPlacementId());

        // A missing "adapters" key releases the lock and fails with BAD_REQUEST; a busy lock also
        // gives BAD_REQUEST, further below.
        if (interAdIsLoading.compareAndSet(false, true)) {
            if (!initInterstitial.has("adapters")) {
                printLogs("Interstitial 配置文件异常，请求失败！");
                interAdIsLoading.set(false);
                listener.onInterstitialAdLoadFailed(MaxAdapterError.BAD_REQUEST);
            } else {
                // Progress from the previous interstitial load is cleared before the new load
                // starts.
                interAdLoadedCount = 0;
                interAdLoadedSuccess = false;
                interAdCallBackIsExecuted.set(false);
                interAdIsTimeOut.set(false);

                Handler handler = new Handler(Looper.getMainLooper());

                // Every sub-adapter answer and the timeout count once. When the count reaches the
                // number of entries, or the timeout flag is set, MAX gets one load result and the
                // lock is released.
                Runnable loadedCallBackRunnable = () -> {
                    if (!interAdCallBackIsExecuted.get()) {
                        try {
                            interAdLoadedCount++;
                            int totalSize = initInterstitial.getJSONArray("adapters").length();
                            printLogs("Interstitial loadedCallback  #loaded count:" + interAdLoadedCount + " #totalSize:" + totalSize+ " #interAdCallBackIsExecuted:" + interAdCallBackIsExecuted.get());

                            // Example with three entries and ADAPTER_TIME_OUT 10000: if two answer
                            // and the third never does, the timeout after 10 s finishes the load
                            // using those two answers.
                            if (interAdLoadedCount >= totalSize || interAdIsTimeOut.get()) {
                                // Nothing is picked here, because the winner is picked again in
                                // showInterstitialAd from the stored array.
                                if (interAdLoadedSuccess) {
                                    printLogs("Interstitial Ad Load Finish! #interAdLoadedSuccess:" + interAdLoadedSuccess);
                                    listener.onInterstitialAdLoaded();//有加载成功的，才给上级返回
                                } else {
                                    listener.onInterstitialAdLoadFailed(MaxAdapterError.NO_FILL);
                                }
                                // The lock is released before the executed flag is set; both
                                // happen on the thread that delivered the final callback.
                                interAdIsLoading.set(false);
                                interAdCallBackIsExecuted.set(true);

                                // Removes the pending timeout so it cannot count as another
                                // answer.
                                handler.removeCallbacksAndMessages(null);
                            }
                        } catch (Exception e) {
                            printLogs("Interstitial Ad Load Error:" + e.getMessage());
                            e.printStackTrace();
                        }
                    }
                };

                // Load callbacks drive the counter. Display, hide, click and display-failure
                // callbacks go straight to the MAX listener.
                MaxInterstitialAdapterListener customListener = new MaxInterstitialAdapterListener() {

                    // The success flag is set before counting, so a last callback that succeeds is
                    // reported as loaded.
                    @Override
                    public void onInterstitialAdLoaded() {
                        printLogs("[Interstitial onInterstitialAdLoaded]");
                        interAdLoadedSuccess = true;
                        loadedCallBackRunnable.run();
                    }

                    @Override
                    public void onInterstitialAdLoadFailed(MaxAdapterError adapterError) {
                        printLogs("[Interstitial onInterstitialAdLoadFailed]");
                        loadedCallBackRunnable.run();
                    }

                    @Override
                    public void onInterstitialAdDisplayed() {
                        printLogs("[Interstitial onInterstitialAdDisplayed]");
                        listener.onInterstitialAdDisplayed();
                    }

                    @Override
                    public void onInterstitialAdHidden() {
                        printLogs("[Interstitial onInterstitialAdHidden]");
                        listener.onInterstitialAdHidden();
                    }

                    @Override
                    public void onInterstitialAdClicked() {
                        printLogs("[Interstitial onInterstitialAdClicked]");
                        listener.onInterstitialAdClicked();
                    }

                    @Override
                    public void onInterstitialAdDisplayFailed(MaxAdapterError adapterError) {
                        printLogs("[Interstitial onInterstitialAdDisplayFailed]");
                        listener.onInterstitialAdDisplayFailed(adapterError);
                    }

                    @Override
                    public void onInterstitialAdLoaded(@Nullable Bundle extraInfo) {
                        printLogs("[Interstitial onInterstitialAdLoaded]");
                        interAdLoadedSuccess = true;
                        loadedCallBackRunnable.run();
                    }

                    @Override
                    public void onInterstitialAdDisplayed(@Nullable Bundle extraInfo) {
                        printLogs("[Interstitial onInterstitialAdDisplayed]");
                        listener.onInterstitialAdDisplayed(extraInfo);
                    }

                    @Override
                    public void onInterstitialAdHidden(@Nullable Bundle extraInfo) {
                        printLogs("[Interstitial onInterstitialAdHidden]");
                        listener.onInterstitialAdHidden(extraInfo);
                    }

                    @Override
                    public void onInterstitialAdClicked(@Nullable Bundle extraInfo) {
                        printLogs("[Interstitial onInterstitialAdClicked]");
                        listener.onInterstitialAdClicked(extraInfo);
                    }

                    @Override
                    public void onInterstitialAdDisplayFailed(MaxAdapterError adapterError, @Nullable Bundle extraInfo) {
                        printLogs("[Interstitial onInterstitialAdDisplayFailed]");
                        listener.onInterstitialAdDisplayFailed(adapterError,extraInfo);
                    }
                };

                try {

                    //超时控制
                    if(ADAPTER_TIME_OUT>0){
                        // No timeout is posted when ADAPTER_TIME_OUT is 0 or less, so the load
                        // then finishes only when every entry has answered.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                printLogs("InterAd Load Time Out!");
                                interAdIsTimeOut.set(true);
                                loadedCallBackRunnable.run();
                            }
                        }, ADAPTER_TIME_OUT);
                    }

                    // Kept in static state for showInterstitialAd, which reruns the eCPM
                    // comparison over these entries.
                    requestInterAdArray = initInterstitial.getJSONArray("adapters");
                    double ecpm = initInterstitial.has("ecpm") ? initInterstitial.getDouble("ecpm") : 999999.0;
                    for (int i = 0; i < requestInterAdArray.length(); i++) {
                        JSONObject entry = requestInterAdArray.getJSONObject(i);
                        // Fails fast with a JSONException if an entry lacks "name", which the
                        // catch turns into BAD_REQUEST.
                        entry.getString("name");
                        // Each sub-adapter sees the id of its own entry, because the Bundle is
                        // rewritten just before its reflective call.
                        bundle.putString("id", entry.getString("id"));
                        bundle.putDouble("ecpm", ecpm);
                        String curClassName = entry.getString("className");
                        MediationAdapterBase curAdapter = adapterCache.get(curClassName);
                        entry.put("adapterClass", curAdapter);
                        printLogs("[" + entry + " Interstitial start]");
                        // Native entries load through loadNativeInterstitialAd, and
                        // showInterstitialAd later chooses the matching show method.
                        if (entry.getBoolean("isNative")) {
                            Class[] parameterTypes = new Class[]{
                                    MaxAdapterResponseParameters.class,
                                    Activity.class,
                                    MaxInterstitialAdapterListener.class
                            };
                            Object[] methodArgs = {
                                    parameters,
                                    activity,
                                    customListener
                            };
                            ReflectionUtil.invokeMethod(curAdapter, "loadNativeInterstitialAd", parameterTypes, methodArgs);
                        } else {
                            Class[] parameterTypes = new Class[]{
                                    MaxAdapterResponseParameters.class,
                                    Activity.class,
                                    MaxInterstitialAdapterListener.class
                            };
                            Object[] methodArgs = {
                                    parameters,
                                    activity,
                                    customListener
                            };
                            ReflectionUtil.invokeMethod(curAdapter, "loadInterstitialAd", parameterTypes, methodArgs);
                        }
                    }

                } catch (Exception e) {
                    // Failures while dispatching release the lock, mark the result as sent, cancel
                    // the timeout and fail at once, so later callbacks from sub-adapters already
                    // started are ignored.
                    e.printStackTrace();
                    printLogs("Interstitial init Error:" + e.getMessage());
                    interAdIsLoading.set(false);
                    interAdCallBackIsExecuted.set(true);
                    handler.removeCallbacksAndMessages(null);
                    listener.onInterstitialAdLoadFailed(MaxAdapterError.BAD_REQUEST);
                }
            }
        } else {
            // Another interstitial load is in flight, so this request fails at once.
            printLogs("Interstitial is Loading");
            listener.onInterstitialAdLoadFailed(MaxAdapterError.BAD_REQUEST);
        }
    }

    /**
     * Loads a native ad from every listed sub-adapter. At completion it lets the highest-eCPM
     * sub-adapter deliver its ad straight to the MAX listener through renderNativeAd.
     */
    @Override
    public void loadNativeAd(MaxAdapterResponseParameters parameters, Activity activity, MaxNativeAdAdapterListener listener) {
        Bundle bundle = parameters.getCustomParameters();
        JSONObject initNative = initParamsV2(parameters.getCustomParameters(), "native");
        printLogs("loadNativeAd  #count:" + nativeAdLoadedCount + " #Parameters:" + initNative);
        // The config check comes first, so a request without "adapters" fails without taking the
        // lock. A busy lock and a bad config both fail the same way.
        if (initNative.has("adapters") && nativeAdIsLoading.compareAndSet(false, true)) {
            nativeAdLoadedCount = 0;
            nativeAdLoadedSuccess = false;
            nativeAdIsTimeOut.set(false);
            nativeAdCallBackIsExecuted.set(false);
            Handler handler = new Handler(Looper.getMainLooper());

            // Counts answers like the other formats. On success it does not call onNativeAdLoaded
            // itself; the winning sub-adapter reports to the MAX listener.
            Runnable loadedCallBackRunnable = () -> {
                try {
                    if (!nativeAdCallBackIsExecuted.get()) {
                        nativeAdLoadedCount++;
                        int totalSize = initNative.getJSONArray("adapters").length();
                        printLogs("[LoadedCallBack] #nativeAdLoadedCount：" + nativeAdLoadedCount + " #totalSize:" + totalSize + " #TimeOut:" + nativeAdIsTimeOut.get() + " #nativeAdCallBackIsExecuted:" + nativeAdCallBackIsExecuted.get());
                        // Example with one entry: its single callback makes the count 1, which
                        // equals the total, and the load finishes at once.
                        if (nativeAdLoadedCount >= totalSize || nativeAdIsTimeOut.get()) {
                            printLogs("Native Ad Load Finish! #nativeAdLoadedSuccess:" + nativeAdLoadedSuccess);
                            if (nativeAdLoadedSuccess) {//有加载成功的，才给上级返回
                                try {

                                    //:{"type":"interstitial","isNative":false,"adapterClass":MediationAdapterBase,"name":"xm","id":"xxxx"}
                                    JSONObject winner = adLoadFinishFuncV2(requestNativeAdArray);
                                    // A null winner throws here, and the inner catch reports
                                    // BAD_REQUEST.
                                    MediationAdapterBase mediationAdapterBase = (MediationAdapterBase) winner.get("Class");
                                    printLogs("RenderNativeAd start");

                                    /*
                                     * Call renderNativeAd on the adapter instance
                                     */
                                    Class[] parameterTypes = new Class[]{
                                            MaxNativeAdAdapterListener.class
                                    };
                                    Object[] methodArgs = {
                                            listener
                                    };
                                    // The winner receives MAX's own listener, so its loaded or
                                    // failed callback reaches MAX directly and skips the counting
                                    // wrapper.
                                    ReflectionUtil.invokeMethod(mediationAdapterBase, "renderNativeAd", parameterTypes, methodArgs);
                                } catch (Exception e) {
                                    printLogs("Native LoadFinish Error:" + e.getMessage());
                                    e.printStackTrace();
                                    listener.onNativeAdLoadFailed(MaxAdapterError.BAD_REQUEST);
                                }
                            } else {
                                // No entry loaded before completion or timeout, so MAX gets
                                // NO_FILL.
                                listener.onNativeAdLoadFailed(MaxAdapterError.NO_FILL);
                            }
                            nativeAdIsLoading.set(false);
                            nativeAdCallBackIsExecuted.set(true);

                            handler.removeCallbacksAndMessages(null);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    printLogs("Native loadedCallBack Error:" + e.getMessage());
                }
            };
            // The timeout is posted before the listener exists, but it only runs the counting
            // runnable, which already captures everything it needs.
            if (ADAPTER_TIME_OUT > 0) {
                //超时控制
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        printLogs("NativeAd Load Time Out!");
                        nativeAdIsTimeOut.set(true);
                        loadedCallBackRunnable.run();
                    }
                }, ADAPTER_TIME_OUT);
            }

            // Only onNativeAdLoaded and onNativeAdLoadFailed are counted; display and click events
            // forward to MAX.
            MaxNativeAdAdapterListener customListener = new MaxNativeAdAdapterListener() {

                @Override
                public void onNativeAdLoaded(MaxNativeAd nativeAd, @Nullable Bundle extraInfo) {
                    printLogs("[NativeAd onNativeAdLoaded]");
                    nativeAdLoadedSuccess = true;
                    loadedCallBackRunnable.run();
                }

                @Override
                public void onNativeAdLoadFailed(MaxAdapterError adapterError) {
                    printLogs("[NativeAd onNativeAdLoadFailed]");
                    loadedCallBackRunnable.run();
                }

                @Override
                public void onNativeAdClicked() {
                    printLogs("[NativeAd onNativeAdClicked]");
                    listener.onNativeAdClicked();
                }

                @Override
                public void onNativeAdDisplayed(@Nullable Bundle extraInfo) {
                    printLogs("[NativeAd onNativeAdDisplayed]");
                    listener.onNativeAdDisplayed(extraInfo);
                }

                @Override
                public void onNativeAdClicked(@Nullable Bundle extraInfo) {
                    printLogs("[NativeAd onNativeAdClicked]");
                    listener.onNativeAdClicked(extraInfo);
                }
            };

            try {
                // Stored statically, so the completion step compares these entries once
                // "adapterClass" has been added below.
                requestNativeAdArray = initNative.getJSONArray("adapters");
                double ecpm = initNative.has("ecpm") ? initNative.getDouble("ecpm") : 999999.0;
                for (int i = 0; i < requestNativeAdArray.length(); i++) {
                    JSONObject entry = requestNativeAdArray.getJSONObject(i);
                    entry.getString("name");
                    // Each sub-adapter reads its own id and the shared eCPM from the Bundle when
                    // its loadNativeAd runs.
                    bundle.putString("id", entry.getString("id"));
                    bundle.putDouble("ecpm", ecpm);
                    String curClassName = entry.getString("className");
                    MediationAdapterBase curAdapter = adapterCache.get(curClassName);
                    entry.put("adapterClass", curAdapter);

                    printLogs("[" + curClassName + " LoadNativeAd start]");
                    Class[] parameterTypes = new Class[]{
                            MaxAdapterResponseParameters.class,
                            Activity.class,
                            MaxNativeAdAdapterListener.class
                    };
                    Object[] methodArgs = {
                            parameters,
                            activity,
                            customListener
                    };
                    // Native sub-adapters are always called through loadNativeAd, whatever their
                    // isNative flag says.
                    ReflectionUtil.invokeMethod(curAdapter, "loadNativeAd", parameterTypes, methodArgs);
                }

            } catch (Exception e) {
                // A dispatch failure releases the lock, marks the result as sent and cancels the
                // timeout before failing with BAD_REQUEST.
                printLogs("[Native Invocation Error] :" + e.getMessage());
                e.printStackTrace();
                nativeAdIsLoading.set(false);
                nativeAdCallBackIsExecuted.set(true);
                handler.removeCallbacksAndMessages(null);
                listener.onNativeAdLoadFailed(MaxAdapterError.BAD_REQUEST);
            }
        } else {
            // Reached both when a native load is already running and when the request has no
            // usable adapters.
            printLogs("NativeAd is Loading");
            listener.onNativeAdLoadFailed(MaxAdapterError.BAD_REQUEST);
        }

    }

    /**
     * Loads a rewarded ad on every listed sub-adapter and reports only whether any succeeded.
     * showRewardedAd picks the winner later from the stored array.
     */
    @Override
    public void loadRewardedAd(MaxAdapterResponseParameters parameters, Activity activity, MaxRewardedAdapterListener listener) {
        Bundle bundle = parameters.getCustomParameters();
        JSONObject initReward = initParamsV2(parameters.getCustomParameters(), "reward");
        printLogs("loadRewardedAd  #count:"+rewardAdLoadedCount +" #parameters.getThirdPartyAdPlacementId():" + parameters.getThirdPartyAdPlacementId() + " #Parameters:" + initReward);
        // The lock is taken before the config check, so a bad config must release it, as the next
        // branch does.
        if (rewardVideoAdIsLoading.compareAndSet(false, true)) {
            if (!initReward.has("adapters")) {
                rewardVideoAdIsLoading.set(false);
                listener.onRewardedAdLoadFailed(MaxAdapterError.BAD_REQUEST);
            } else {
                rewardAdLoadedCount = 0;
                rewardAdLoadedSuccess = false;

                requestRewardAdAdapterList.clear();

                rewardVideoAdIsTimeOut.set(false);
                rewardVideoAdCallBackIsExecuted.set(false);

                Handler handler = new Handler(Looper.getMainLooper());

                // Counts each answer and the timeout once; the final result goes to MAX when all
                // entries have answered or the timeout flag is set.
                Runnable loadedCallBackRunnable = () -> {
                    try {
                        int totalSize = initReward.getJSONArray("adapters").length();
                        // The count printed here is the native counter, not the rewarded one.
                        printLogs("Reward Ad loadedCallBack  #loaded count:" + nativeAdLoadedCount + " #totalSize:" + totalSize + " #timeOut:" + rewardVideoAdIsTimeOut.get()+ " #rewardVideoAdCallBackIsExecuted:" + rewardVideoAdCallBackIsExecuted.get());
                        // After the first final result, further callbacks do nothing.
                        if (!rewardVideoAdCallBackIsExecuted.get()) {
                            rewardAdLoadedCount++;
                            if (rewardAdLoadedCount >= totalSize || rewardVideoAdIsTimeOut.get()) {
                                printLogs("Rewarded Ad Load Finish! #rewardAdLoadedSuccess:" + rewardAdLoadedSuccess);
                                if (rewardAdLoadedSuccess) {//有加载成功的，才给上级返回
                                    listener.onRewardedAdLoaded();
                                } else {
                                    listener.onRewardedAdLoadFailed(MaxAdapterError.NO_FILL);//如果都加载失败，则回调失败
                                }
                                rewardVideoAdIsLoading.set(false);//释放锁
                                rewardVideoAdCallBackIsExecuted.set(true);

                                handler.removeCallbacksAndMessages(null);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                };

                // No timeout when ADAPTER_TIME_OUT is 0 or less, so every entry must answer before
                // MAX hears anything.
                if (ADAPTER_TIME_OUT > 0) {

                    //超时控制
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            printLogs("RewardVideo Load Time Out!");
                            rewardVideoAdIsTimeOut.set(true);
                            loadedCallBackRunnable.run();
                        }
                    }, ADAPTER_TIME_OUT);
                }

                // Load callbacks feed the counter; playback, click and reward callbacks pass
                // through to MAX.
                MaxRewardedAdapterListener customListener = new MaxRewardedAdapterListener() {
                    @Override
                    public void onRewardedAdLoaded() {
                        printLogs("[Reward Ad onRewardedAdLoaded]");
                        rewardAdLoadedSuccess = true;
                        loadedCallBackRunnable.run();
                    }

                    @Override
                    public void onRewardedAdLoadFailed(MaxAdapterError adapterError) {
                        printLogs("Reward Ad onRewardedAdLoadFailed");
                        loadedCallBackRunnable.run();
                    }

                    @Override
                    public void onRewardedAdDisplayed() {
                        printLogs("Rewarded Ad onRewardedAdDisplayed");
                        listener.onRewardedAdDisplayed();
                    }

                    @Override
                    public void onRewardedAdHidden() {
                        printLogs("Rewarded Ad onRewardedAdHidden");
                        listener.onRewardedAdHidden();
                    }

                    @Override
                    public void onRewardedAdClicked() {
                        printLogs("Rewarded Ad onRewardedAdClicked");
                        listener.onRewardedAdClicked();
                    }

                    // The plain callback drops the sub-adapter's reward and sends this adapter's
                    // own getReward() value instead.
                    @Override
                    public void onUserRewarded(MaxReward reward) {
                        printLogs("Rewarded ad onReward");
                        MaxReward adapterReward = getReward();
                        listener.onUserRewarded(adapterReward);
                    }

                    @Override
                    public void onRewardedAdDisplayFailed(MaxAdapterError adapterError) {
                        printLogs("Rewarded Ad onRewardedAdDisplayFailed:" + adapterError.getErrorMessage());
                        listener.onRewardedAdDisplayFailed(adapterError);
                    }

                    @Override
                    public void onRewardedAdLoaded(@Nullable Bundle extraInfo) {
                        printLogs("[Reward Ad onRewardedAdLoaded]");
                        rewardAdLoadedSuccess = true;
                        loadedCallBackRunnable.run();
                    }

                    @Override
                    public void onRewardedAdDisplayed(@Nullable Bundle extraInfo) {
                        printLogs("Rewarded Ad onRewardedAdDisplayed");
                        listener.onRewardedAdDisplayed(extraInfo);
                    }

                    @Override
                    public void onRewardedAdHidden(@Nullable Bundle extraInfo) {
                        printLogs("Rewarded Ad onRewardedAdHidden");
                        listener.onRewardedAdHidden(extraInfo);
                    }

                    @Override
                    public void onRewardedAdClicked(@Nullable Bundle extraInfo) {
                        printLogs("Rewarded Ad onRewardedAdClicked");
                        listener.onRewardedAdClicked(extraInfo);
                    }

                    @Override
                    public void onRewardedAdDisplayFailed(MaxAdapterError adapterError, @Nullable Bundle extraInfo) {
                        printLogs("Rewarded Ad onRewardedAdDisplayFailed:" + adapterError.getErrorMessage());
                        listener.onRewardedAdDisplayFailed(adapterError, extraInfo);
                    }

                    // The extraInfo form passes the sub-adapter's reward through unchanged.
                    @Override
                    public void onUserRewarded(MaxReward reward, @Nullable Bundle extraInfo) {
                        printLogs("Rewarded ad onReward");
                        listener.onUserRewarded(reward, extraInfo);
                    }
                };

                try {
                    // showRewardedAd reads this static array to pick the winner, so it must hold
                    // this load's entries with "adapterClass" set.
                    requestVideoAdArray = initReward.getJSONArray("adapters");
                    double ecpm = initReward.has("ecpm") ? initReward.getDouble("ecpm") : 999999.0;
                    for (int i = 0; i < requestVideoAdArray.length(); i++) {
                        JSONObject entry = requestVideoAdArray.getJSONObject(i);
                        bundle.putString("id", entry.getString("id"));
                        bundle.putDouble("ecpm", ecpm);
                        String curClassName = entry.getString("className");
                        MediationAdapterBase curAdapter = adapterCache.get(curClassName);
                        entry.put("adapterClass", curAdapter);

                        printLogs("[" + curClassName + " RewardVideo start]");
                        Class[] parameterTypes = new Class[]{
                                MaxAdapterResponseParameters.class,
                                Activity.class,
                                MaxRewardedAdapterListener.class
                        };
                        Object[] methodArgs = {
                                parameters,
                                activity,
                                customListener
                        };
                        // Every entry uses loadRewardedAd; rewarded entries have no native route.
                        ReflectionUtil.invokeMethod(curAdapter, "loadRewardedAd", parameterTypes, methodArgs);
                    }
                } catch (Exception e) {
                    // A dispatch failure ends the load at once, and callbacks from sub-adapters
                    // already started are ignored by the executed flag.
                    e.printStackTrace();
                    rewardVideoAdIsLoading.set(false);
                    rewardVideoAdCallBackIsExecuted.set(true);
                    handler.removeCallbacksAndMessages(null);
                    listener.onRewardedAdLoadFailed(MaxAdapterError.BAD_REQUEST);
                }
            }
        } else {
            // A rewarded load is already running, so this request fails at once.
            printLogs("RewardedA is Loading");
            listener.onRewardedAdLoadFailed(MaxAdapterError.BAD_REQUEST);
        }
    }

    /**
     * Shows the interstitial through the sub-adapter that now reports the highest eCPM among the
     * entries of the latest load. That sub-adapter gets the MAX listener, so display events reach
     * MAX directly.
     */
    @Override
    public void showInterstitialAd(MaxAdapterResponseParameters parameters, Activity activity, MaxInterstitialAdapterListener listener) {
        printLogs("showInterstitialAd  #count:" + adapterCache.size());
        // Runs the comparison again, so comparison events are reported again at show time. Before
        // any load the array is empty and the winner is null.
        JSONObject winner = adLoadFinishFuncV2(requestInterAdArray);
        if (winner != null) {
            try {
                // A missing "Class" key or a failed cast lands in the catch and gives
                // AD_DISPLAY_FAILED.
                MediationAdapterBase adapterObject = (MediationAdapterBase) winner.get("Class");
                String methodName = "showInterstitialAd";
                // Native winners use showNativeInterstitialAd, matching the
                // loadNativeInterstitialAd route used during loading.
                if (winner.getBoolean("isNative")) {
                    methodName = "showNativeInterstitialAd";
                }

                Class[] parameterTypes = new Class[]{
                        MaxAdapterResponseParameters.class,
                        Activity.class,
                        MaxInterstitialAdapterListener.class
                };
                Object[] methodArgs = {
                        parameters,
                        activity,
                        listener
                };
                // Errors inside the reflective show are left to ReflectionUtil; only exceptions
                // thrown before it reach the catch.
                ReflectionUtil.invokeMethod(adapterObject, methodName, parameterTypes, methodArgs);
            } catch (Exception e) {
                // Any exception while resolving the winner ends in a display failure.
                printLogs("showInterstitialAd Error: mediationAdapterBase Is Null");
                listener.onInterstitialAdDisplayFailed(MaxAdapterError.AD_DISPLAY_FAILED);
            }
        } else {
            printLogs("showInterstitialAd Error: mediationAdapterBase Is Null");
            listener.onInterstitialAdDisplayFailed(MaxAdapterError.AD_DISPLAY_FAILED);
        }
    }

    /**
     * Shows the rewarded ad through the entry with the highest current eCPM from the last rewarded
     * load, passing the MAX listener directly to it.
     */
    @Override
    public void showRewardedAd(MaxAdapterResponseParameters parameters, Activity activity, MaxRewardedAdapterListener listener) {
        printLogs("showRewardedAd  #count:" + requestVideoAdArray.length());
        // With an empty array or an exception during comparison, the winner may be null, and the
        // else branch below reports AD_DISPLAY_FAILED.
        JSONObject winner = adLoadFinishFuncV2(requestVideoAdArray);
        if (winner != null) {
            try {
                MediationAdapterBase adapterObject = (MediationAdapterBase) winner.get("Class");

                Class[] parameterTypes = new Class[]{
                        MaxAdapterResponseParameters.class,
                        Activity.class,
                        MaxRewardedAdapterListener.class
                };
                Object[] methodArgs = {
                        parameters,
                        activity,
                        listener
                };
                // Every rewarded winner uses showRewardedAd; this format has no native variant.
                ReflectionUtil.invokeMethod(adapterObject, "showRewardedAd", parameterTypes, methodArgs);
            } catch (Exception e) {
                e.printStackTrace();
                listener.onRewardedAdDisplayFailed(MaxAdapterError.AD_DISPLAY_FAILED);
            }
        } else {
            // Reached when no entry reported an eCPM above zero.
            listener.onRewardedAdDisplayFailed(MaxAdapterError.AD_DISPLAY_FAILED);
        }
    }

    /**
     * Has an empty body, so every printLogs call builds its message and then discards it.
     */
    private void printLogs(String msg) {
    }

    /**
     * Converts a Bundle to JSON recursively. Only String, Integer, Boolean and Double values,
     * nested Bundles, ArrayLists of Bundles and Maps are copied; arrays and other types such as
     * Long or Float are left out.
     */
    public JSONObject bundleToJson(Bundle bundle) {
        // A null Bundle gives null, which a nested caller then stores as that key's value.
        if (bundle == null) {
            return null;
        }

        JSONObject jsonObject = new JSONObject();
        Set<String> keys = bundle.keySet();
        for (String key : keys) {
            // A null value throws on getClass below; the per-key catch then drops only that key.
            Object value = bundle.get(key);
            try {
                if (value instanceof String) {
                    jsonObject.put(key, value);
                } else if (value instanceof Integer) {
                    jsonObject.put(key, value);
                } else if (value instanceof Boolean) {
                    jsonObject.put(key, value);
                } else if (value instanceof Double) {
                    jsonObject.put(key, value);
                } else if (value instanceof Bundle) {
                    // Nested Bundles recurse, so the JSON nests as deep as the Bundle does.
                    JSONObject nestedJson = bundleToJson((Bundle) value);
                    jsonObject.put(key, nestedJson);
                } else if (value.getClass().isArray()) {
                    // 数组类型不转换
                } else if (value instanceof ArrayList) {
                    // Every element is cast to Bundle. A list holding other types throws, and the
                    // per-key catch drops that key.
                    JSONArray jsonArray = new JSONArray();
                    for (Bundle item : (ArrayList<Bundle>) value) {
                        JSONObject nestedJson = bundleToJson(item);
                        jsonArray.put(nestedJson);
                    }
                    jsonObject.put(key, jsonArray);
                } else if (value instanceof Map) {
                    // Maps go through mapToJson, which in turn handles Maps and Bundles nested
                    // inside them.
                    JSONObject nestedJson = mapToJson((Map<String, Object>) value);
                    jsonObject.put(key, nestedJson);
                }
            } catch (Exception e) {
                // Failures are swallowed per key, so one bad value never stops the other keys from
                // converting.
                e.printStackTrace();
            }
        }
        return jsonObject;
    }

    /**
     * Converts a Map to JSON, running each value through convertValueToJson. Entries whose put
     * throws, such as a null key, are skipped.
     */
    private JSONObject mapToJson(Map<String, Object> map) {
        JSONObject jsonObject = new JSONObject();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            try {
                // Values that are not Map or Bundle go to put unchanged, so JSONObject decides
                // whether they are accepted.
                jsonObject.put(entry.getKey(), convertValueToJson(entry.getValue()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return jsonObject;
    }

    /**
     * Both version getters return the same fixed string.
     */
    @Override
    public String getSdkVersion() {
        return "5.0.0";
    }

    @Override
    public String getAdapterVersion() {
        return "5.0.0";
    }

    /**
     * Has an empty body, so static state such as adapterCache, the loading flags and the request
     * arrays outlives each instance.
     */
    @Override
    public void onDestroy() {

    }

    /**
     * Single-method callback interface carrying an untyped result.
     */
    public interface AdapterNativeCallBack {
        void onResult(Object result);
    }
}
