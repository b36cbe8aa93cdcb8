// Stand-in for the AppLovin MAX SDK, which no registry here serves: only the members this project calls.
package com.applovin.mediation.adapter;

import com.applovin.impl.mediation.MaxErrorImpl;

/**
 * An adapter's error. The codes are the stand-in's own.
 */
public class MaxAdapterError extends MaxErrorImpl {

    public static final MaxAdapterError NO_FILL = new MaxAdapterError(204, "No fill");
    public static final MaxAdapterError BAD_REQUEST = new MaxAdapterError(400, "Bad request");
    public static final MaxAdapterError INVALID_LOAD_STATE = new MaxAdapterError(409, "Invalid load state");
    public static final MaxAdapterError AD_DISPLAY_FAILED = new MaxAdapterError(500, "Ad display failed");

    private MaxAdapterError(int errorCode, String errorMessage) {
        super(errorCode, errorMessage);
    }

    /** The third party's code and message are not kept: nothing reads them. */
    public MaxAdapterError(int errorCode, String errorMessage, int thirdPartyErrorCode, String thirdPartyErrorMessage) {
        super(errorCode, errorMessage);
    }
}
