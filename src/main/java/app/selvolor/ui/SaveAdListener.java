/*
 * Handles native ad events for SaveActvity: a load error is logged with its message, and a loaded
 * ad is shown only when it is the one the activity currently holds. Clicks, impressions and media
 * downloads are ignored.
 */
package app.selvolor.ui;

import android.util.Log;

import com.eldetix.selvolor.SaveActvity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

public class SaveAdListener implements NativeAdListener {
    public final SaveActvity activity;

    public SaveAdListener(SaveActvity activity) {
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
            // The reference check drops callbacks for any ad the activity has since replaced or
            // cleared.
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
