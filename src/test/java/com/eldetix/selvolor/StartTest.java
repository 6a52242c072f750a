/*
 * Checks the app's start-up under Robolectric. With storage granted, SplashActivity hands off
 * after a delay to Start_Activity_Big_Joker, whose start button opens Firstscreen. With storage
 * refused, the splash shows its message and finishes. Each screen is built from the intent that
 * the one before it queued.
 */
package com.eldetix.selvolor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.eldetix.selvolor.AppDashboard.Activities.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * The two storage permissions: granted up front in the first test, and answered as denied in
     * the second.
     */
    private static final String[] STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void splashLeadsToStartScreenThenFirstscreen() {
        shadowOf(app).grantPermissions(STORAGE);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // At 2900 ms nothing has started yet, and 200 ms more does start the next screen, so the
        // splash delay falls between 2900 and 3100 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertEquals(null, shadowOf(app).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(Start_Activity_Big_Joker.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        Start_Activity_Big_Joker start = Robolectric.buildActivity(Start_Activity_Big_Joker.class, next).setup().get();
        // The click queues Firstscreen at once, so no idling is needed before reading it.
        start.findViewById(R.id.btn_start).performClick();
        next = shadowOf(app).getNextStartedActivity();
        assertEquals(Firstscreen.class.getName(), next.getComponent().getClassName());

        Firstscreen first = Robolectric.buildActivity(Firstscreen.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(first.findViewById(R.id.fl_adplaceholder) != null);
        // Under test the native ad request fails and reports this through a toast.
        assertEquals("Failed to load native ad: 3", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusedStorageClosesTheAppWithItsMessage() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // With nothing granted, setup alone makes the splash request storage with its own request
        // code.
        assertEquals(SplashActivity.REQUEST_PERMISSION_CODE,
                shadowOf(splash).getLastRequestedPermission().requestCode);
        splash.onRequestPermissionsResult(SplashActivity.REQUEST_PERMISSION_CODE, STORAGE,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("My App cannot run without Storage Permissions."));
        assertTrue(splash.isFinishing());
        // Five seconds of looper time pass, yet the only started intent is the permission request,
        // so refusing starts no other screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(app).getNextStartedActivity().getAction());
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }
}
