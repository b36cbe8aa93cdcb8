// Stand-in for Google's consent SDK (User Messaging Platform), which no registry here serves: only the members this project calls.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

import standin.Demand;

/**
 * Stand-in: the app's consent information, and the consent form, which is never required here.
 */
public final class UserMessagingPlatform {

    private static ConsentInformation consentInformation;

    private UserMessagingPlatform() {
    }

    /** One per process. */
    public static ConsentInformation getConsentInformation(Context context) {
        if (consentInformation == null) {
            consentInformation = new ConsentInformation();
        }
        return consentInformation;
    }

    /** The form is not required: the listener hears a null error on the main looper. */
    public static void loadAndShowConsentFormIfRequired(Activity activity, OnConsentFormDismissedListener listener) {
        Demand.onMain(() -> listener.onConsentFormDismissed(null));
    }

    public interface OnConsentFormDismissedListener {

        void onConsentFormDismissed(FormError error);
    }
}
