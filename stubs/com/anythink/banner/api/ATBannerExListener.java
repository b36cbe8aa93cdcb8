// Stand-in for the TopOn (AnyThink) SDK, which no registry here serves: only the members this project calls.
package com.anythink.banner.api;

import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;

/**
 * Stand-in: ATBannerListener with a deep link's result and a network's download confirmation.
 */
public interface ATBannerExListener extends ATBannerListener {

    void onDeeplinkCallback(boolean isRefresh, ATAdInfo atAdInfo, boolean isSuccess);

    void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo networkConfirmInfo);
}
