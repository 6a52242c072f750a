package com.eldetix.selvolor;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.selvolor.ui.StartAdListener;

import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;

import java.util.ArrayList;
import java.util.List;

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

    public final void showNativeAd(NativeAd ad) {
        ad.unregisterView();
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.native_ad_container);
        LinearLayout adLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.native_ad_layout_1, adContainer, false);
        adContainer.removeAllViews();
        adContainer.addView(adLayout);
        TextView title = (TextView) adLayout.findViewById(R.id.native_ad_title);
        Button callToAction = (Button) adLayout.findViewById(R.id.native_ad_call_to_action);
        title.setText(ad.getAdvertiserName());
        ((TextView) adLayout.findViewById(R.id.native_ad_body)).setText(ad.getAdBodyText());
        callToAction.setVisibility(ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        callToAction.setText(ad.getAdCallToAction());
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(title);
        clickableViews.add(callToAction);
        ad.registerViewForInteraction(adLayout, (MediaView) adLayout.findViewById(R.id.native_ad_media),
                (AdIconView) adLayout.findViewById(R.id.native_ad_icon), clickableViews);
    }
}
