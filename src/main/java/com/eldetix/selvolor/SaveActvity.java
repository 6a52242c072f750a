/*
 * Screen that saves a finished render and passes it on. Save points the shared VideoDownloader at
 * FfmpegManager's outputPath and a fresh destination from AppUtils, then runs its DownloadTask.
 * Share and WhatsApp read the path through savedVideo, which allows them only while
 * AppPaths.hasVideo is true, and have the media scanner index the file before their listener acts.
 * onCreate clears hasVideo, so those buttons refuse with a toast until the flag is set true again.
 */
package com.eldetix.selvolor;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.ffmpeg.FfmpegManager;
import app.selvolor.ui.OpenAppScanListener;
import app.selvolor.ui.NativeAdViews;
import app.selvolor.ui.SaveAdListener;
import app.selvolor.ui.ShareScanListener;
import app.selvolor.util.AppPaths;
import app.selvolor.util.AppUtils;
import app.selvolor.util.VideoDownloader;

import com.facebook.ads.NativeAd;


/**
 * Shown when an export has finished: saves the render (FfmpegManager's outputPath) into My
 * Creations under a new name, shares the saved copy, and leads to My Creations.
 */
public class SaveActvity extends AppCompatActivity {
    /**
     * Held as a field, so the ad object stays referenced by the activity after onCreate returns
     * while it loads.
     */
    public NativeAd nativeAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save);
        // The listener is attached before loadAd, so it is in place whenever the load result
        // arrives.
        nativeAd = new NativeAd(this, "YOUR_PLACEMENT_ID");
        nativeAd.setAdListener(new SaveAdListener(this));
        nativeAd.loadAd();
        // A new render: nothing of it is saved yet.
        AppPaths.hasVideo = false;

        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new name under /SelvoLor, the folder My Creations lists.
                String outputPath = AppUtils.getInstance().getVideoOutputPath();
                // The downloader is a shared instance, so each click overwrites the context,
                // source and destination left by any earlier use before the task starts.
                VideoDownloader downloader = VideoDownloader.getInstance();
                downloader.context = SaveActvity.this;
                downloader.sourcePath = FfmpegManager.getInstance().outputPath;
                downloader.outputPath = outputPath;
                downloader.new DownloadTask().execute(outputPath);
            }
        });
        findViewById(R.id.btn_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the video is saved, savedVideo runs twice and both calls return the same
                // path. When it is not, only this check runs and shows the single toast.
                if (savedVideo() != null) {
                    // scanFile calls the listener only after the media scanner has processed the
                    // file, so the listener works on an indexed file.
                    MediaScannerConnection.scanFile(SaveActvity.this, new String[]{savedVideo()}, null,
                            new ShareScanListener(SaveActvity.this, SaveActvity.this));
                }
            }
        });
        findViewById(R.id.btn_whatsapp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same gate and scan as Share, but the scan result goes to OpenAppScanListener
                // with its own extra argument.
                if (savedVideo() != null) {
                    MediaScannerConnection.scanFile(SaveActvity.this, new String[]{savedVideo()}, null,
                            new OpenAppScanListener(SaveActvity.this, SaveActvity.this, "whatsapp"));
                }
            }
        });
        findViewById(R.id.btn_my_creation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // My Creations opens whether or not anything has been saved from this render.
                startActivity(new Intent(SaveActvity.this, MyCreation.class));
            }
        });
    }

    /**
     * The copy saved from this render, or null (with a toast) while it is not saved.
     */
    public String savedVideo() {
        // The flag, not the path, decides: a lastVideoPath from an earlier render is ignored while
        // hasVideo is false.
        if (!AppPaths.hasVideo) {
            Toast.makeText(this, "Please save the video first", Toast.LENGTH_SHORT).show();
            return null;
        }
        return AppPaths.lastVideoPath;
    }

    /**
     * Public, so code outside the activity can hand it an ad to place in this screen's views.
     */
    public final void showNativeAd(NativeAd ad) {
        NativeAdViews.show(this, ad);
    }
}
