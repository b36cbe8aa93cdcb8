package ads;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNativeAdInfo;
import com.anythink.core.api.IATThirdPartyMaterial;

/**
 * Builds the view that shows a TopOn native ad served in place of an interstitial or a banner:
 * the ad's title, text and call to action, one under the other. A part the material lacks is left
 * out.
 */
public class MediationViewFactory {

    /**
     * The native ad as an interstitial, filling its parent.
     */
    public static View createInterstitialView(Activity activity, ATNativeAdInfo ad, ATAdInfo adInfo) {
        return createMaterialView(activity, ad.getAdMaterial(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * The native ad as a banner of the given size in pixels. A size of 0 or less wraps the content.
     */
    public static View createBannerView(Activity activity, ATNativeAdInfo ad, ATAdInfo adInfo, int widthPx, int heightPx) {
        return createMaterialView(activity, ad.getAdMaterial(),
                widthPx > 0 ? widthPx : ViewGroup.LayoutParams.WRAP_CONTENT,
                heightPx > 0 ? heightPx : ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * The material's title, text and call to action in a vertical layout of the given layout size.
     */
    public static View createMaterialView(Context context, IATThirdPartyMaterial material, int width, int height) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        String[] texts = {material.getTitle(), material.getDescriptionText(), material.getCallToActionText()};
        for (int i = 0; i < texts.length; i++) {
            if (!TextUtils.isEmpty(texts[i])) {
                TextView textView = i == 2 ? new Button(context) : new TextView(context);
                textView.setText(texts[i]);
                layout.addView(textView);
            }
        }
        return layout;
    }
}
