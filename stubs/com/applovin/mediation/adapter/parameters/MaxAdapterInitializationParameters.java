// Stand-in for the AppLovin MAX SDK, which no registry here serves: only the members this project calls.
package com.applovin.mediation.adapter.parameters;

import android.os.Bundle;

/**
 * What MAX hands an adapter's initialize: the server parameters set for the custom network.
 * The Bundle is handed out as given, not copied.
 */
public class MaxAdapterInitializationParameters {

    private final Bundle serverParameters;

    public MaxAdapterInitializationParameters(Bundle serverParameters) {
        this.serverParameters = serverParameters;
    }

    public Bundle getServerParameters() {
        return serverParameters;
    }
}
