// Stand-in for the TopOn (AnyThink) SDK, which no registry here serves: only the members this project calls.
package com.anythink.core.api;

import android.view.View;

/**
 * Stand-in: the material of a native ad. A getter answers null where the ad has no such part.
 */
public interface IATThirdPartyMaterial {

    String getTitle();

    String getDescriptionText();

    String getCallToActionText();

    /** The network's own media view, laid out for the given parent if one is passed. */
    View getAdMediaView(Object... parent);

    String getAdFrom();

    View getAdIconView();

    String getIconImageUrl();

    String getVideoUrl();

    String getMainImageUrl();

    String getAdChoiceIconUrl();

    View getAdLogoView();

    String getDomain();

    String getWarning();
}
