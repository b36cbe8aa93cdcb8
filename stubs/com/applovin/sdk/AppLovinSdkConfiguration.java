// Stand-in for the AppLovin MAX SDK, which no registry here serves: only the members this project calls.
package com.applovin.sdk;

import android.content.Context;

/**
 * What the SDK knows of the user after its start.
 */
public final class AppLovinSdkConfiguration {

    private final Context context;

    AppLovinSdkConfiguration(Context context) {
        this.context = context;
    }

    /** The country of the device's locale, there being no server to place the user. */
    public String getCountryCode() {
        return context.getResources().getConfiguration().getLocales().get(0).getCountry();
    }
}
