/*
 * Handles native ad events for Start_Activity_Big_Joker: a load error is logged with its message,
 * and a loaded ad is passed to showNativeAd only when it is the activity's current ad. Clicks,
 * impressions and media downloads do nothing.
 */
package app.selvolor.ui;

import android.util.Log;

import com.eldetix.selvolor.Start_Activity_Big_Joker;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

public class StartAdListener implements NativeAdListener {
    public final Start_Activity_Big_Joker activity;

    public StartAdListener(Start_Activity_Big_Joker activity) {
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
            // Identity, not equality: callbacks from any other ad are ignored.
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
