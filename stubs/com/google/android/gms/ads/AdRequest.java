// Stand-in for Google Mobile Ads, which no registry here serves: only the members this project calls.
package com.google.android.gms.ads;

/**
 * Stand-in: a load request; the project sets nothing on it.
 */
public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
