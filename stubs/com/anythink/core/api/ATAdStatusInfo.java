// Stand-in for the TopOn (AnyThink) SDK, which no registry here serves: only the members this project calls.
package com.anythink.core.api;

/**
 * Stand-in: an ad object's state when asked: loading, and the ad that is ready (filled and not yet
 * shown), or null.
 */
public class ATAdStatusInfo {

    private final boolean loading;
    private final ATAdInfo topAdInfo;

    public ATAdStatusInfo(boolean loading, ATAdInfo topAdInfo) {
        this.loading = loading;
        this.topAdInfo = topAdInfo;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isReady() {
        return topAdInfo != null;
    }

    public ATAdInfo getATTopAdInfo() {
        return topAdInfo;
    }
}
