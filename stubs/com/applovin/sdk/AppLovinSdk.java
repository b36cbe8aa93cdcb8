// Stand-in for the AppLovin MAX SDK, which no registry here serves: only the members this project calls.
package com.applovin.sdk;

import android.content.Context;

import standin.Demand;

/**
 * The SDK of one app. getInstance hands out one instance per application; a new application (as
 * each Robolectric test has) gets a new one.
 */
public final class AppLovinSdk {

    /** The version this stand-in stands for. */
    public static final int VERSION_CODE = 12000000;

    private static AppLovinSdk instance;

    private final Context applicationContext;
    private final AppLovinSdkConfiguration configuration;

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }

    private AppLovinSdk(Context applicationContext) {
        this.applicationContext = applicationContext;
        this.configuration = new AppLovinSdkConfiguration(applicationContext);
    }

    public static synchronized AppLovinSdk getInstance(Context context) {
        Context applicationContext = context.getApplicationContext();
        if (instance == null || instance.applicationContext != applicationContext) {
            instance = new AppLovinSdk(applicationContext);
        }
        return instance;
    }

    /** Answers on the main looper, there being no server to wait for. */
    public void initializeSdk(SdkInitializationListener listener) {
        Demand.onMain(() -> listener.onSdkInitialized(configuration));
    }

    public AppLovinSdkConfiguration getConfiguration() {
        return configuration;
    }

    /** The application's context, which MediationAdapterBase hands to the adapters. */
    public Context getApplicationContext() {
        return applicationContext;
    }
}
