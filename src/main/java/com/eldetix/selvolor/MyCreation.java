package com.eldetix.selvolor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.selvolor.ui.VideoListFragment;

/**
 * My Creations: the grid of saved videos (VideoListFragment). A tap on a video opens it in
 * VideoViewPerviewActivity.
 */
public class MyCreation extends AppCompatActivity {

    /**
     * The most recently created My Creations screen; the grid's click handler and the preview's
     * delete use it.
     */
    public static Activity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);
        // Set before the fragment is added, since its view reads it.
        instance = this;
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_video_list, new VideoListFragment(), "VideoListFragment").commit();
        }
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    public void openVideo(String path) {
        Intent intent = new Intent(this, VideoViewPerviewActivity.class);
        intent.putExtra("videourl", path);
        startActivity(intent);
    }
}
