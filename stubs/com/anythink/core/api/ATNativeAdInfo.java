// Stand-in for the TopOn (AnyThink) SDK, which no registry here serves: only the members this project calls.
package com.anythink.core.api;

import com.anythink.nativead.api.ATNativeMaterial;

/**
 * Stand-in: the native ad handed to an ATNativeAdCustomRender; its material is what the view shows.
 */
public class ATNativeAdInfo {

    private final ATNativeMaterial material;

    public ATNativeAdInfo(ATNativeMaterial material) {
        this.material = material;
    }

    public ATNativeMaterial getAdMaterial() {
        return material;
    }
}
