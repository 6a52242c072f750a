/*
 * Handles a loaded AdMob native ad for Firstscreen: it destroys the ad the activity held, stores
 * the new one on the activity, inflates the native ad layout, lets the activity fill it, and makes
 * it the only child of the placeholder frame.
 */
package app.selvolor.ui;

import android.widget.FrameLayout;

import com.eldetix.selvolor.Firstscreen;
import com.eldetix.selvolor.R;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public class FirstscreenAdLoadListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final Firstscreen activity;

    public FirstscreenAdLoadListener(Firstscreen activity) {
        this.activity = activity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        // The previous ad is destroyed before being replaced, so the activity keeps only the
        // newest ad.
        UnifiedNativeAd previousAd = this.activity.nativeAd;
        if (previousAd != null) {
            previousAd.destroy();
        }
        this.activity.nativeAd = nativeAd;
        FrameLayout frameLayout = (FrameLayout) this.activity.findViewById(R.id.fl_adplaceholder);
        // Inflated without a parent, so the FrameLayout's own layout params apply once it is
        // added.
        UnifiedNativeAdView unifiedNativeAdView = (UnifiedNativeAdView) this.activity.getLayoutInflater().inflate(R.layout.admob_native, null);
        this.activity.populateNativeAdView(nativeAd, unifiedNativeAdView);
        // Clears the previous ad view first so the placeholder holds exactly one ad.
        frameLayout.removeAllViews();
        frameLayout.addView(unifiedNativeAdView);
    }
}
