// Stand-in for the TopOn (AnyThink) SDK, which no registry here serves: only the members this project calls.
package com.anythink.core.api;

/**
 * Stand-in: why a load failed.
 */
public class AdError {

    private final String fullErrorInfo;

    public AdError(String fullErrorInfo) {
        this.fullErrorInfo = fullErrorInfo;
    }

    /** A no-fill error for a placement the demand table does not serve. */
    public static AdError noFill(String placementId) {
        return new AdError("no fill for placement " + placementId);
    }

    public String getFullErrorInfo() {
        return fullErrorInfo;
    }
}
