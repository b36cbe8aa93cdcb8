// Stand-in for the TopOn (AnyThink) SDK, which no registry here serves: only the members this project calls.
package com.anythink.core.api;

import android.content.Context;

import java.util.Map;

/**
 * Stand-in: the SDK's start and settings, kept as plain state. There is no ad server to reach, so
 * nothing here changes what the demand table serves.
 */
public final class ATSDK {

    private static String appId;
    private static String appKey;
    private static Map<String, Object> customMap;
    private static boolean networkLogDebug;
    private static boolean integrationChecking;

    private ATSDK() {
    }

    public static void init(Context context, String appId, String appKey) {
        ATSDK.appId = appId;
        ATSDK.appKey = appKey;
    }

    public static void initCustomMap(Map<String, Object> customMap) {
        ATSDK.customMap = customMap;
    }

    public static void setNetworkLogDebug(boolean debug) {
        networkLogDebug = debug;
    }

    public static void integrationChecking(Context context) {
        integrationChecking = true;
    }

    public static String getSDKVersionName() {
        return "standin";
    }
}
