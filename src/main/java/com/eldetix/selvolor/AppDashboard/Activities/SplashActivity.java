/*
 * Runs a fullscreen splash that starts loading an interstitial ad, checks the storage permissions,
 * then opens Start_Activity_Big_Joker after a 3-second delay and tries to show the ad. On Android
 * M and above, missing read or write permissions are requested, and the flow resumes in
 * onRequestPermissionsResult. That method either continues after the delay or shows a toast and
 * closes. When nothing is missing, a SplashRunnable is posted instead, and below M the delayed
 * continuation is posted directly.
 */
package com.eldetix.selvolor.AppDashboard.Activities;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import app.intro.ui.SplashRunnable;

import com.eldetix.selvolor.R;
import com.eldetix.selvolor.Start_Activity_Big_Joker;
import com.facebook.ads.AdSettings;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SplashActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView adds content, or Android throws,
        // so these calls stay above it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);




        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");
        // Loading starts here so the interstitial has the DELAY window to arrive before
        // startMainActivity checks isLoaded.
        this.loadInterstitialAd();



        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                return;
            }

            List<String> permissionsNeeded = new ArrayList<>();

            // Collects each permission that requestPermissionIfMissing finds not yet granted; its
            // size decides whether a request dialog is needed.
            final List<String> permissionsList = new ArrayList<>();
            if (!requestPermissionIfMissing(permissionsList, Manifest.permission.READ_EXTERNAL_STORAGE))
                permissionsNeeded.add("Read Storage");

            if (!requestPermissionIfMissing(permissionsList, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                permissionsNeeded.add("Write Storage");


            // All missing permissions go into one request, and the answer arrives in
            // onRequestPermissionsResult under REQUEST_PERMISSION_CODE, where navigation resumes
            // on this path.
            if (permissionsList.size() > 0) {
                requestPermissions(permissionsList.toArray(new String[permissionsList.size()]),REQUEST_PERMISSION_CODE);

            } else {
                Handler handler = new Handler();
                handler.postDelayed(new SplashRunnable(this), DELAY);
            }
        } else {
            // Below M, permissions are granted at install time, so the splash only waits DELAY
            // milliseconds and moves on.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    continueToMain(SplashActivity.this);
                }
            }, DELAY);
        }

    }

    public static void continueToMain(SplashActivity activity) {
        activity.startMainActivity();
    }

    /**
     * The next activity is started first, then the interstitial is shown over it if ready, and
     * finish removes the splash so that back does not return to it.
     */
    public final void startMainActivity() {
        startActivity(new Intent(SplashActivity.this, Start_Activity_Big_Joker.class));
        showInterstitialAd();
        finish();
    }

    /**
     * Adds the permission to the list on M or later when it is not granted. The method returns
     * false only then, and only when no rationale is to be shown, as on a first request. It
     * returns true if the permission is held, the device is below M, or a rationale should be
     * shown; in that last case the permission is still added.
     */
    public final boolean requestPermissionIfMissing(List<String> permissionsList, String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(permission);
            // Check for Rationale Option
            if (!shouldShowRequestPermissionRationale(permission))
                return false;
        }
        return true;
    }


    public static final int REQUEST_PERMISSION_CODE = 111;

    /**
     * Delay in milliseconds before leaving the splash: 3000 ms is 3 seconds.
     */
    private static final int DELAY = 3000;


    @TargetApi(23)
    @Override
    public void onRequestPermissionsResult(int permsRequestCode, String[] permissions,
                                           int[] grantResults) {

        switch (permsRequestCode) {

            case REQUEST_PERMISSION_CODE:
                // Both entries default to granted, so a permission absent from the result arrays
                // counts as granted; if READ was already held and only WRITE was requested, READ
                // keeps its default.
                Map<String, Integer> perms = new HashMap<>();
                // Initialize the map with both permissions
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                // Fill with actual results from user
                for (int i = 0; i < permissions.length; i++)
                    perms.put(permissions[i], grantResults[i]);
                // Check for all permissions
                if (perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                ) {

                    // With both granted, the splash waits the same DELAY as the other paths before
                    // continuing.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            continueToMain(SplashActivity.this);
                        }
                    }, DELAY);

                } else {

                    // Refusing either permission ends the splash without navigating, so the user
                    // has to relaunch or grant access in settings.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        Toast.makeText(getApplicationContext(), "My App cannot run without Storage Permissions." +"\nRelaunch My App or allow permissions in Applications Settings",Toast.LENGTH_LONG).show();
                        finish();
                    }


                }
                break;
            default:
                super.onRequestPermissionsResult(permsRequestCode, permissions, grantResults);
        }
    }

    public InterstitialAd interstitialAd;

    public void loadInterstitialAd() {
        // Each call creates a new interstitial; its listener only logs load success or failure and
        // takes no action on open, close or click.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e("TAG Admob", "The interstitial wasn't loaded yet :" + errorCode);
            }

            @Override
            public void onAdLoaded() {
                Log.e("TAG Admob", "The interstitial loaded.");
            }

            @Override
            public void onAdClicked() {
            }
        });
    }

    public void showInterstitialAd() {
        // If the null check or isLoaded() fails, only a log line is written and navigation goes ahead
        // without an ad.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
           interstitialAd.show();
        }
        else
        {
            Log.e("TAG Admob", "The interstitial wasn't loaded yet.");
        }
    }


}
