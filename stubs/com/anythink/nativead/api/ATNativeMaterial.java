// Stand-in for the TopOn (AnyThink) SDK, which no registry here serves: only the members this project calls.
package com.anythink.nativead.api;

import android.graphics.Bitmap;
import android.view.View;

import com.anythink.core.api.IATThirdPartyMaterial;

import standin.Demand;

/**
 * Stand-in: a native ad's material, from its demand table entry: the title, and the network as
 * the ad's source. The table holds no text, call to action, images, video or views, so those
 * answer null (sizes 0).
 */
public class ATNativeMaterial implements IATThirdPartyMaterial {

    private final Demand.Ad ad;

    public ATNativeMaterial(Demand.Ad ad) {
        this.ad = ad;
    }

    @Override
    public String getTitle() {
        return ad.title;
    }

    @Override
    public String getDescriptionText() {
        return null;
    }

    @Override
    public String getCallToActionText() {
        return null;
    }

    @Override
    public View getAdMediaView(Object... parent) {
        return null;
    }

    @Override
    public String getAdFrom() {
        return ad.network;
    }

    @Override
    public View getAdIconView() {
        return null;
    }

    @Override
    public String getIconImageUrl() {
        return null;
    }

    @Override
    public String getVideoUrl() {
        return null;
    }

    @Override
    public String getMainImageUrl() {
        return null;
    }

    @Override
    public String getAdChoiceIconUrl() {
        return null;
    }

    @Override
    public View getAdLogoView() {
        return null;
    }

    @Override
    public String getDomain() {
        return null;
    }

    @Override
    public String getWarning() {
        return null;
    }

    public Bitmap getAdLogo() {
        return null;
    }

    public int getMainImageWidth() {
        return 0;
    }

    public int getMainImageHeight() {
        return 0;
    }
}
