/*
 * Keeps its own back stack of activity controllers, whose head stands for the screen on view.
 * start builds the first entry from the launcher intent, and settle, after the launch and after
 * each tap, pumps the main looper, pops finishing activities, pushes newly started ones and
 * resumes whichever is uncovered. Only intents for the app's own package are followed, so a
 * chooser or another app's screen is never opened. The step counter rises once per report, so
 * screenshot names sort in the order they were taken.
 */
package com.eldetix.selvolor;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * The host's part of starting the app here (the README's start command), not a test: Robolectric
 * plays Android. It starts the Application, then the manifest's launcher activity with storage
 * granted as a user who taps Allow, runs the main looper on, follows each activity the app starts,
 * taps the views named in -Dtaps=id1,id2 in order, prints the activity on top after each step and
 * saves a PNG of each screen under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = ProbedMetadataRetriever.class)
public class AppHost {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Used through push, pop and peek, so the head is always the most recently opened activity
     * still alive.
     */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final File screens = new File("target/screens");
    /**
     * Starts at 0 and is raised before each report, so the first screenshot is step 01.
     */
    private int step;

    @Test
    public void start() throws Exception {
        // Granted up front, so the app's permission checks already pass when the launcher activity
        // is created.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        screens.mkdirs();
        DeviceMedia.install();
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // Captures the launcher as set up, before settle lets delayed work and follow-on
        // activities run, and before settle reports again.
        report();
        settle();
        // An unset or empty property splits to one empty entry, and "a,,b" gives "a", "" and "b";
        // the blank check skips those.
        for (String id : System.getProperty("taps", "").split(",")) {
            if (id.trim().isEmpty()) {
                continue;
            }
            Activity top = stack.peek().get();
            View view = top.getWindow().getDecorView().findViewById(
                    app.getResources().getIdentifier(id.trim(), "id", app.getPackageName()));
            if (view == null) {
                System.out.println("tap " + id + ": no such view on " + top.getClass().getSimpleName());
                continue;
            }
            System.out.println("tap " + id);
            // performClick calls the view's click listener directly, with no touch events.
            view.performClick();
            settle();
        }
    }

    private void open(Intent intent) throws ClassNotFoundException {
        // The intent must name its component; asSubclass throws if the named class is not an
        // Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup takes the new activity through create, start and resume and makes it visible.
        stack.push(Robolectric.buildActivity(type, intent).setup());
    }

    /** Runs the looper on past any delay, following started and finished activities, then reports. */
    private void settle() throws Exception {
        // At most 20 rounds, each moving the main looper's clock on by a second.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // Work on other threads (the ffmpeg runner's) takes real time: wait for it.
            for (int wait = 0; wait < 1200 && busy(); wait++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
            if (!stack.isEmpty()) {
                DeviceMedia.prepareVideos(stack.peek().get());
            }
            // Only one started intent is taken per round, so a second one is picked up on a later
            // round.
            Intent next = shadowOf(app).getNextStartedActivity();
            boolean changed = false;
            while (!stack.isEmpty() && stack.peek().get().isFinishing()) {
                stack.pop().pause().stop().destroy();
                changed = true;
            }
            // Intents for other packages are consumed above and dropped here.
            if (next != null && next.getComponent() != null
                    && next.getComponent().getPackageName().equals(app.getPackageName())) {
                if (!stack.isEmpty()) {
                    // The activity being covered is paused and stopped, as it would be beneath a
                    // new screen.
                    stack.peek().pause().stop();
                }
                open(next);
                changed = true;
            } else if (changed && !stack.isEmpty()) {
                // Reached only after pops, so the uncovered activity is restarted and resumed.
                stack.peek().restart().resume();
            }
            // A quiet round ends the loop, but not before i reaches 4, so at least five seconds of
            // looper time always pass.
            if (!changed && i > 3) {
                break;
            }
        }
        report();
    }

    private static boolean busy() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().equals("ffmpeg") && thread.isAlive()) {
                return true;
            }
        }
        return false;
    }

    private void report() throws IOException {
        step++;
        if (stack.isEmpty()) {
            System.out.println("step " + step + ": the app has closed");
            return;
        }
        Activity top = stack.peek().get();
        View root = top.getWindow().getDecorView();
        // createBitmap rejects a zero width or height, which a decor view not yet laid out has,
        // hence the floor of 1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Step 3 on an activity named Firstscreen, for example, is saved as 03-Firstscreen.png.
        File png = new File(screens, String.format("%02d-%s.png", step, top.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("step " + step + ": on top " + top.getClass().getName() + " (" + png + ")");
    }
}
