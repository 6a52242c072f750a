/*
 * Application subclass whose onCreate installs a StrictMode VM policy with no detections, then
 * asks the FFmpeg library to load its binary, logging an error if loading fails or the device is
 * unsupported. The static block turns on AppCompat vector drawables from resources when the class
 * loads.
 */
package com.eldetix.selvolor.config;

import android.app.Application;
import android.os.StrictMode;
import android.util.Log;

import androidx.appcompat.app.AppCompatDelegate;

import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.LoadBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;

public class App extends Application {
    /**
     * The same tag and message are logged whether the callback runs or
     * FFmpegNotSupportedException is thrown.
     */
    private static final String TAG = "UnsupportedExcDialog";


    @Override
    public void onCreate() {
        super.onCreate();

        StrictMode.setVmPolicy(
                new StrictMode.VmPolicy.Builder().build()
        );
        loadFfmpegBinary();
    }

    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }
    @Override
    public void onTerminate() {
        super.onTerminate();
    }
    public final void loadFfmpegBinary() {
        try {
            // Only onFailure is overridden, so a successful load logs nothing.
            FFmpeg.getInstance(this).loadBinary(new LoadBinaryResponseHandler() {
                @Override
                public void onFailure() {
                    Log.e(TAG, "YES");
                }
            });
        } catch (FFmpegNotSupportedException e) {
            Log.e(TAG, "YES");
        }
    }


}
