// Stand-in for the AppLovin MAX SDK, which no registry here serves: only the members this project calls.
package com.applovin.mediation.adapter.parameters;

import android.os.Bundle;

/**
 * What MAX hands an adapter's load and show: the custom network's placement id and the custom
 * parameters of the ad unit. The Bundle is handed out as given, not copied.
 */
public class MaxAdapterResponseParameters {

    private final String thirdPartyAdPlacementId;
    private final Bundle customParameters;

    public MaxAdapterResponseParameters(String thirdPartyAdPlacementId, Bundle customParameters) {
        this.thirdPartyAdPlacementId = thirdPartyAdPlacementId;
        this.customParameters = customParameters;
    }

    public String getThirdPartyAdPlacementId() {
        return thirdPartyAdPlacementId;
    }

    public Bundle getCustomParameters() {
        return customParameters;
    }
}
