// Stand-in for the AppLovin MAX SDK, which no registry here serves: only the members this project calls.
package com.applovin.mediation;

/**
 * What a rewarded ad grants its user.
 */
public final class MaxReward {

    /** What every rewarded ad of the stand-in grants. */
    public static final MaxReward ONE = new MaxReward();

    private MaxReward() {
    }
}
