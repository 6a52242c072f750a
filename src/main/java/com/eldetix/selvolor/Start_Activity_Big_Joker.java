/*
 * Start screen: on creation it loads a native ad with a StartAdListener attached beforehand and
 * keeps it in nativeAd, and its Start button opens Firstscreen.
 */
package com.eldetix.selvolor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.selvolor.ui.NativeAdViews;
import app.selvolor.ui.StartAdListener;

import com.facebook.ads.NativeAd;

/**
 * Start screen: a native ad, and Start, which leads on to Firstscreen.
 */
public class Start_Activity_Big_Joker extends AppCompatActivity {
    public NativeAd nativeAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        nativeAd = new NativeAd(this, "YOUR_PLACEMENT_ID");
        nativeAd.setAdListener(new StartAdListener(this));
        nativeAd.loadAd();
        findViewById(R.id.btn_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Start_Activity_Big_Joker.this, Firstscreen.class));
            }
        });
    }

    /**
     * Public, so code outside the activity can pass in an ad to be placed in this screen's views.
     */
    public final void showNativeAd(NativeAd ad) {
        NativeAdViews.show(this, ad);
    }
}
