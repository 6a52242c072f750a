/*
 * Starts loading one native ad when the screen is created, handing this activity to both
 * FirstscreenAdLoadListener and FirstscreenAdFailureListener, and wires two buttons that open
 * DashBoardActivity and MyCreation. populateNativeAdView binds an ad's headline, body and call to
 * action into a UnifiedNativeAdView, and onDestroy releases whatever ad nativeAd holds.
 */
package com.eldetix.selvolor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.selvolor.ui.FirstscreenAdFailureListener;
import app.selvolor.ui.FirstscreenAdLoadListener;

import com.eldetix.selvolor.AppDashboard.Activities.DashBoardActivity;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

/**
 * Screen after the start screen, with a native ad in fl_adplaceholder. It leads to the intro
 * videos (DashBoardActivity) and to My Creations.
 */
public class Firstscreen extends AppCompatActivity {
    /**
     * The ad held by this screen, destroyed in onDestroy when not null.
     */
    public UnifiedNativeAd nativeAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_firstscreen);
        // The load runs asynchronously; onCreate goes on to set up the buttons without waiting for
        // the ad.
        new AdLoader.Builder(this, "ca-app-pub-0000000000000000/0000000000")
                .forUnifiedNativeAd(new FirstscreenAdLoadListener(this))
                .withAdListener(new FirstscreenAdFailureListener(this))
                .build()
                .loadAd(new AdRequest.Builder().build());
        findViewById(R.id.btn_dashboard).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Firstscreen.this, DashBoardActivity.class));
            }
        });
        findViewById(R.id.btn_my_creation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Firstscreen.this, MyCreation.class));
            }
        });
    }

    /**
     * Each asset view is registered with the ad view before setNativeAd, which comes last so the
     * SDK knows which views it tracks; the three ids must resolve to TextViews, which a Button is,
     * or the casts throw.
     */
    public void populateNativeAdView(UnifiedNativeAd ad, UnifiedNativeAdView adView) {
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        ((TextView) adView.getHeadlineView()).setText(ad.getHeadline());
        ((TextView) adView.getBodyView()).setText(ad.getBody());
        ((TextView) adView.getCallToActionView()).setText(ad.getCallToAction());
        adView.setNativeAd(ad);
    }

    @Override
    protected void onDestroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }
}
