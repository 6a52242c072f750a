/*
 * Handles native ad events for VideoViewPerviewActivity: a load error is logged with its message,
 * and a loaded ad is shown only when it matches the ad the activity holds now. Clicks, impressions
 * and media downloads are left as no-ops.
 */
package app.selvolor.ui;

import android.util.Log;

import com.eldetix.selvolor.VideoViewPerviewActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

public class VideoPreviewAdListener implements NativeAdListener {
    public final VideoViewPerviewActivity activity;

    public VideoPreviewAdListener(VideoViewPerviewActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e("FB Ad TAG", "The native wasn't loaded yet, Error Code : " + adError.getErrorMessage());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        NativeAd currentAd = activity.nativeAd;
        if (currentAd != null) {
            // Only the ad currently stored on the activity is shown; a stale or replaced ad is
            // ignored.
            if (currentAd == ad) {
                activity.showNativeAd(currentAd);
            }
        }
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onMediaDownloaded(Ad ad) {

    }

}
