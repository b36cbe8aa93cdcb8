// Stand-in for Google Mobile Ads, which no registry here serves: only the members this project calls.
package com.google.android.gms.ads;

/**
 * Stand-in: hears the money an AdView's shown ad earned.
 */
public interface OnPaidEventListener {

    void onPaidEvent(AdValue adValue);
}
