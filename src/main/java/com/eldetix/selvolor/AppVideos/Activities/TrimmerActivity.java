/*
 * Hosts a video trimmer for the path passed in the launching intent. When trimming finishes, it
 * copies the result into the public Downloads folder and opens EditActivity on the copy. onCreate
 * configures the trimmer and registers this activity as both its trim listener and its video
 * listener. The trimmer then drives the flow: onProcessing shows a modal progress dialog, and
 * onTrimmed, onError or onPlaybackCompleted closes it. fileName and downloadDir are fixed, so
 * every trim writes to the same file and replaces the previous copy.
 */
package com.eldetix.selvolor.AppVideos.Activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import com.eldetix.selvolor.R;

import app.dialog.ErrorDialog;
import app.selvolor.util.AppPaths;

import app.trimmer.callbacks.TrimCallback;
import app.trimmer.callbacks.VideoPreparedListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import life.knowledge4.videotrimmer.K4LVideoTrimmer;

public class TrimmerActivity extends AppCompatActivity implements TrimCallback, VideoPreparedListener {
    /**
     * These hold the streams of the copy in onTrimmed as fields, so the finally block can close
     * whichever of them was opened.
     */
    public FileOutputStream out = null;
    public InputStream in = null;
    public ProgressDialog progressDialog;
    public String fileName = "/myfile.mp3";
    /**
     * Resolved when the activity object is constructed, from the platform's public Downloads
     * directory.
     */
    public String downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
    public String outputPath;
    public K4LVideoTrimmer videoTrimmer;

    @Override
    public void onTrimmed(Uri uri) {
        this.progressDialog.cancel();
        // This is the destination handed to EditActivity: downloadDir followed by /myfile.mp3.
        this.outputPath = this.downloadDir + this.fileName;
        Intent intent = new Intent(this, EditActivity.class);
        try {
            try {
                // The source is opened from the URI's string form, so the trimmed result's URI
                // must read as a plain file path. If opening fails, onError shows the message and
                // the method returns before EditActivity starts, though the finally block still
                // runs.
                this.in = new FileInputStream(String.valueOf(uri));
                Log.println(7, "innnnnnn", "" + this.in.toString());
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                onError(e.getMessage());
                return;
            }
            try {
                // A FileOutputStream opened without append truncates any earlier copy at the same
                // path.
                this.out = new FileOutputStream(new File(this.downloadDir + this.fileName));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                onError(e.getMessage());
                return;
            }
            // Copies the trimmed file into the downloads folder
            byte[] buffer = new byte[1024];
            int read = 0;
            while (true) {
                try {
                    // read returns -1 at end of stream, which ends the loop. Otherwise it returns
                    // the number of bytes to write, from 1 to 1024 for this buffer.
                    read = this.in.read(buffer, 0, 1024);
                    if (read == -1) {
                        break;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    this.out.write(buffer, 0, read);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } finally {
            // This runs on the early returns and on the normal path alike. It closes each stream
            // that was opened, and a close failure is only logged.
            InputStream inputStream = this.in;
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            FileOutputStream fileOutputStream = this.out;
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Priority 7 is Log.ASSERT.
        Log.println(7, "fout", this.downloadDir + this.fileName);
        intent.putExtra("url", this.outputPath);
        intent.putExtra("picture_id", 0);
        // 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP. If EditActivity is already in the task, it
        // is brought forward and the activities above it are removed, instead of a new one being
        // stacked. The trimmer then finishes itself.
        intent.addFlags(67108864);
        startActivity(intent);
        finish();
    }

    @Override
    public void onError(final String message) {
        this.progressDialog.cancel();
        // Only the dialog display is posted to the UI thread, so the error is shown correctly
        // whichever thread reports it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ErrorDialog.getInstance().showErrorDialog(TrimmerActivity.this, "ALERT", message);
            }
        });
    }

    @Override
    public void onVideoPrepared() {
    }

    @Override
    public void onProcessing() {
        this.progressDialog.show();
    }

    @Override
    public void onPlaybackCompleted() {
        // When playback completes, the screen closes without opening EditActivity. The trimmer is
        // destroyed before finish.
        this.progressDialog.cancel();
        this.videoTrimmer.destroy();
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_trimmer);
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            // Integer.MIN_VALUE is FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, which setStatusBarColor
            // needs to take effect. Both were added in API 21, hence the version guard.
            window.addFlags(Integer.MIN_VALUE);
            window.setStatusBarColor(getResources().getColor(R.color.app_grey));
        }
        int i = Build.VERSION.SDK_INT;
        // 4 is SYSTEM_UI_FLAG_FULLSCREEN, which hides the status bar.
        getWindow().getDecorView().setSystemUiVisibility(4);
        Intent intent = getIntent();
        // With no intent the path is empty. An empty or null path leaves the trimmer without a
        // video.
        String extraVideoPath = intent != null ? intent.getStringExtra("EXTRA_VIDEO_PATH") : "";
        this.progressDialog = new ProgressDialog(this);
        // The dialog is not cancelable, so the user cannot dismiss it while trimming runs. It
        // closes only through the trimmer callbacks or onDestroy.
        this.progressDialog.setCancelable(false);
        this.progressDialog.setMessage(getString(R.string.trimming_progress));
        this.videoTrimmer = findViewById(R.id.timeLine);
        K4LVideoTrimmer k4LVideoTrimmer = this.videoTrimmer;
        // If the layout has no timeLine view, no listener is registered and no trim callbacks ever
        // arrive.
        if (k4LVideoTrimmer != null) {
            k4LVideoTrimmer.setMaxDuration(15);
            this.videoTrimmer.setOnTrimVideoListener(this);
            this.videoTrimmer.setOnK4LVideoListener(this);
            if (extraVideoPath != null && extraVideoPath.length() != 0) {
                this.videoTrimmer.setVideoURI(Uri.parse(extraVideoPath));
            }
            this.videoTrimmer.setVideoInformationVisibility(true);
            this.videoTrimmer.setCachePath(AppPaths.cachePath);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing on destroy stops the dialog window from outliving the activity.
        this.progressDialog.dismiss();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
    }
}
