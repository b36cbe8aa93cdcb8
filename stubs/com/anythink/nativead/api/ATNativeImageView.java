// Stand-in for the TopOn (AnyThink) SDK, which no registry here serves: only the members this project calls.
package com.anythink.nativead.api;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

/**
 * Stand-in: an image view for a native ad's image URL.
 */
public class ATNativeImageView extends ImageView {

    public ATNativeImageView(Context context) {
        super(context);
    }

    /** Shows a local (file or content) URL; there is no network here, so a remote one stays empty. */
    public void setImage(String url) {
        setImageURI(url == null ? null : Uri.parse(url));
    }
}
