/*
 * Wraps the Google User Messaging Platform consent state as one lazily created shared instance.
 * requestConsent refreshes consent information, then loads and shows the consent form if one is
 * required, and reports the result or the update failure through a single callback. canRequestAds
 * reads the stored consent state.
 */
package com.cytatix.ad.applovin;

import android.app.Activity;
import android.content.Context;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

public final class ConsentManager {
    private static ConsentManager instance;
    private final ConsentInformation consentInfo;

    private ConsentManager(Context context) {
        consentInfo = UserMessagingPlatform.getConsentInformation(context);
    }

    /**
     * The context from the first call is the only one used; later calls return the same instance.
     */
    public static ConsentManager getInstance(Context context) {
        if (instance == null) {
            instance = new ConsentManager(context);
        }
        return instance;
    }

    public void requestConsent(Activity activity, ConsentCallback callback) {
        ConsentRequestParameters params = new ConsentRequestParameters.Builder().build();
        consentInfo.requestConsentInfoUpdate(
                activity,
                params,
                () -> showFormIfRequired(activity, callback),
                error -> onConsentUpdateFailed(callback, error)
        );
    }

    /**
     * The platform passes a null error when the form finished or was not needed, so onError here
     * also marks success.
     */
    private static void onFormResult(ConsentCallback callback, FormError error) {
        callback.onError(error);
    }

    private static void showFormIfRequired(Activity activity, final ConsentCallback callback) {
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                activity,
                error -> onFormResult(callback, error)
        );
    }

    private static void onConsentUpdateFailed(ConsentCallback callback, FormError error) {
        callback.onError(error);
    }

    public boolean canRequestAds() {
        return consentInfo.canRequestAds();
    }

    public interface ConsentCallback {
        void onError(FormError error);
    }
}
