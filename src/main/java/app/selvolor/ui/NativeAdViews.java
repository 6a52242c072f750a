/*
 * Binds one loaded native ad into the activity's native_ad_container, replacing whatever that
 * container held, and registers the ad's media and icon views and its two clickable views with the
 * ad.
 */
package app.selvolor.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldetix.selvolor.R;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays a loaded native ad out in native_ad_layout_1 inside the activity's native_ad_container.
 */
public class NativeAdViews {
    public static void show(Activity activity, NativeAd ad) {
        // Detaches the ad from any views it was registered with earlier, so showing the same ad
        // again does not leave it tied to an old layout.
        ad.unregisterView();
        LinearLayout adContainer = (LinearLayout) activity.findViewById(R.id.native_ad_container);
        // Inflated against the container to get its layout params but not attached; removeAllViews
        // then leaves this layout as the only child.
        LinearLayout adLayout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.native_ad_layout_1, adContainer, false);
        adContainer.removeAllViews();
        adContainer.addView(adLayout);
        TextView title = (TextView) adLayout.findViewById(R.id.native_ad_title);
        Button callToAction = (Button) adLayout.findViewById(R.id.native_ad_call_to_action);
        title.setText(ad.getAdvertiserName());
        ((TextView) adLayout.findViewById(R.id.native_ad_body)).setText(ad.getAdBodyText());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // an ad has no call to action.
        callToAction.setVisibility(ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        callToAction.setText(ad.getAdCallToAction());
        // Only the title and the button take clicks; the body text is not in this list.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(title);
        clickableViews.add(callToAction);
        ad.registerViewForInteraction(adLayout, (MediaView) adLayout.findViewById(R.id.native_ad_media),
                (AdIconView) adLayout.findViewById(R.id.native_ad_icon), clickableViews);
    }
}
