// Stand-in for the AppLovin MAX SDK, which no registry here serves: only the members this project calls.
package com.applovin.mediation;

public enum MaxAdFormat {
    BANNER,
    INTERSTITIAL,
    REWARDED,
    NATIVE;

    public String getLabel() {
        return name();
    }
}
