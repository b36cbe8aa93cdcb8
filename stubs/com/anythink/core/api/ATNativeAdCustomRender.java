// Stand-in for the TopOn (AnyThink) SDK, which no registry here serves: only the members this project calls.
package com.anythink.core.api;

import android.view.View;

/**
 * Stand-in: asked by a banner or interstitial that serves a native ad for the view that shows it.
 */
public interface ATNativeAdCustomRender {

    View getMediationViewFromNativeAd(ATNativeAdInfo ad, ATAdInfo atAdInfo);
}
