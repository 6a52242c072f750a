/*
 * Shows a dashboard screen with a banner ad, a back button and a vertical list of ten intro
 * entries. onCreate does all the work: it inflates the layout, attaches and loads the banner, and
 * records itself in a static field. It then fills two parallel resource-id lists and hands both to
 * IntroListAdapter, which backs the RecyclerView.
 */
package com.eldetix.selvolor.AppDashboard.Activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.intro.ui.IntroListAdapter;

import androidx.appcompat.app.AppCompatActivity;

import com.eldetix.selvolor.R;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.util.ArrayList;

@SuppressLint("ResourceType")
public class DashBoardActivity extends AppCompatActivity {

    /**
     * Set in onCreate, so it refers to the most recently created dashboard instance.
     */
    public static Activity currentActivity;

    public static boolean isDashboardVisible = false;

    public ArrayList<Integer> introImageIds;

    public ArrayList<Integer> introRawIds;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);

        // The banner is added to its container before loadAd runs, so the ad appears in that slot
        // once it arrives; if the layout had no banner_container id, adContainer would be null and
        // addView would throw.
        AdView adView = new AdView(this, "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        // Find the Ad Container
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();

        currentActivity = this;
        // Both lists are built in the same order, so index i in one matches index i in the other;
        // for example, index 2 holds intro_img_3 in this list and intro_3 in introRawIds.
        introImageIds = new ArrayList<>();
        introImageIds.add(R.drawable.intro_img_1);
        introImageIds.add(R.drawable.intro_img_2);
        introImageIds.add(R.drawable.intro_img_3);
        introImageIds.add(R.drawable.intro_img_4);
        introImageIds.add(R.drawable.intro_img_5);
        introImageIds.add(R.drawable.intro_img_6);
        introImageIds.add(R.drawable.intro_img_7);
        introImageIds.add(R.drawable.intro_img_8);
        introImageIds.add(R.drawable.intro_img_9);
        introImageIds.add(R.drawable.intro_img_10);


        introRawIds = new ArrayList<>();
        introRawIds.add(R.raw.intro_1);
        introRawIds.add(R.raw.intro_2);
        introRawIds.add(R.raw.intro_3);
        introRawIds.add(R.raw.intro_4);
        introRawIds.add(R.raw.intro_5);
        introRawIds.add(R.raw.intro_6);
        introRawIds.add(R.raw.intro_7);
        introRawIds.add(R.raw.intro_8);
        introRawIds.add(R.raw.intro_9);
        introRawIds.add(R.raw.intro_10);

        ((ImageView) findViewById(R.id.back)).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The back icon behaves like the system back key and closes this screen.
                onBackPressed();
            }
        });


        RecyclerView rv = findViewById(R.id.recyclerView);
        IntroListAdapter introListAdapter = new IntroListAdapter(getApplicationContext(), introImageIds, introRawIds);
        // setHasFixedSize lets RecyclerView skip re-measuring itself when its items change, since
        // its own size does not depend on the adapter's contents.
        rv.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv.setLayoutManager(layoutManager);
        rv.setAdapter(introListAdapter);
    }
}
