// Stand-in for Google's consent SDK (User Messaging Platform), which no registry here serves: only the members this project calls.
package com.google.android.ump;

import android.app.Activity;

import standin.Demand;

/**
 * Stand-in: the app's consent state. An update succeeds unless failNextUpdateWith holds an error;
 * ads may be requested after a successful update.
 */
public class ConsentInformation {

    /** When set, the next update fails with this error, and the switch is cleared. */
    public static FormError failNextUpdateWith;

    private boolean canRequestAds;

    ConsentInformation() {
    }

    /** Answers on the main looper. */
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters parameters,
                                         OnConsentInfoUpdateSuccessListener successListener,
                                         OnConsentInfoUpdateFailureListener failureListener) {
        FormError error = failNextUpdateWith;
        failNextUpdateWith = null;
        Demand.onMain(() -> {
            if (error != null) {
                failureListener.onConsentInfoUpdateFailure(error);
                return;
            }
            canRequestAds = true;
            successListener.onConsentInfoUpdateSuccess();
        });
    }

    public boolean canRequestAds() {
        return canRequestAds;
    }

    public interface OnConsentInfoUpdateSuccessListener {

        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {

        void onConsentInfoUpdateFailure(FormError error);
    }
}
