/*
 * Fakes each export with a real ffmpeg process writing a short solid-colour clip to
 * FfmpegManager's output path, which needs an ffmpeg executable on the PATH, then drives
 * SaveActvity, MyCreation and VideoViewPerviewActivity through clicks and the main looper. A fake
 * MediaStore provider and a shadowed media scanner record each registered path, so save and delete
 * can be checked against the provider's row list. setUp clears the static state that would
 * otherwise carry from one test to the next. play and tap stand in for time passing and a finger
 * on the player view.
 */
package com.eldetix.selvolor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.Player;

import app.ffmpeg.FfmpegManager;
import app.selvolor.ui.VideoListAdapter;
import app.selvolor.util.AppPaths;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** After the export: save, My Creations, play, share and delete. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ProbedMetadataRetriever.class, CreationsTest.DeviceScanner.class})
public class CreationsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    // The folder the saved exports are expected in; its listing is what counts the saves.
    private final File creations = new File(Environment.getExternalStorageDirectory(), "SelvoLor");

    /** The device's MediaStore videos: one row (its _data path) per scanned file. */
    public static class DeviceMediaStore extends ContentProvider {
        /**
         * A row's id is its index plus one; a path already present is not added twice.
         */
        final List<String> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            String path = values.getAsString(MediaStore.MediaColumns.DATA);
            if (!rows.contains(path)) {
                rows.add(path);
            }
            // The first path gets id 1 and the second id 2, and inserting the first path again
            // still returns id 1.
            return ContentUris.withAppendedId(uri, rows.indexOf(path) + 1);
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            // The app must delete by the _data column with exactly this selection; any other form
            // fails the test inside the provider.
            assertEquals("_data =?", selection);
            // Removing a row shifts the indexes of the rows after it.
            return rows.remove(selectionArgs[0]) ? 1 : 0;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /** The device's media scanner: adds the file's MediaStore row and calls back with its content Uri. */
    @Implements(MediaScannerConnection.class)
    public static class DeviceScanner {
        @Implementation
        protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
                                       MediaScannerConnection.OnScanCompletedListener callback) {
            for (String path : paths) {
                ContentValues row = new ContentValues();
                row.put(MediaStore.MediaColumns.DATA, path);
                callback.onScanCompleted(path, context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, row));
            }
        }
    }

    // JUnit builds a new test instance per test method, so each test starts with an empty row
    // list.
    private final DeviceMediaStore mediaStore = new DeviceMediaStore();

    @Before
    public void setUp() {
        DeviceMedia.install();
        // Resolver calls for the MediaStore authority now reach the fake provider above.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, mediaStore);
        // VideoDownloader's copy runs at once; its result still comes back through the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Static fields outlive an activity, so they are reset before each test.
        MyCreation.instance = null;
        AppPaths.hasVideo = false;
    }

    /** An export has written FfmpegManager's output; it opens SaveActvity, where the user taps Save. */
    private SaveActvity export(String colour) throws Exception {
        File render = new File(FfmpegManager.getInstance().outputPath);
        // The render's folder may not exist yet, and ffmpeg would fail to write into it.
        render.getParentFile().mkdirs();
        // 5 frames a second: Robolectric's MediaCodec has one frame in flight, so the player decodes
        // about one frame per step of play(), and a clip at that rate still plays through to its end.
        Process ffmpeg = new ProcessBuilder("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i",
                "color=c=" + colour + ":s=64x64:r=5:d=3", "-pix_fmt", "yuv420p", render.getPath()).inheritIO().start();
        // The clip is 3 s of one colour at 64 by 64 and 5 fps, 15 frames; -y overwrites the
        // previous render at the same path, and a non-zero exit code fails the test here.
        assertEquals(0, ffmpeg.waitFor());
        SaveActvity save = Robolectric.buildActivity(SaveActvity.class, new Intent(app, SaveActvity.class)).setup().get();
        save.findViewById(R.id.btn_save).performClick();
        // Runs what the save posted to the main looper before the caller checks files, rows or
        // toasts.
        shadowOf(Looper.getMainLooper()).idle();
        return save;
    }

    private MyCreation openMyCreations(Intent intent) {
        MyCreation creation = Robolectric.buildActivity(MyCreation.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return creation;
    }

    private RecyclerView grid(MyCreation creation) {
        return creation.findViewById(R.id.VideogridView);
    }

    private String pathAt(RecyclerView grid, int position) {
        // Position 0 is the first item the grid shows.
        return ((VideoListAdapter) grid.getAdapter()).videoPaths.get(position);
    }

    @Test
    public void saveKeepsEachExportSharesItAndLeadsToMyCreations() throws Exception {
        export("red");
        byte[] firstRender = Files.readAllBytes(new File(FfmpegManager.getInstance().outputPath).toPath());
        // A second SaveActvity on which Save has not been tapped, so Share must be refused with a
        // toast and start nothing.
        SaveActvity second = Robolectric.buildActivity(SaveActvity.class).setup().get();
        second.findViewById(R.id.btn_share).performClick();
        assertEquals("Please save the video first", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());

        second = export("blue");
        File[] saved = creations.listFiles();
        // Two files, so each save makes its own copy instead of overwriting the last one.
        assertEquals(2, saved.length);
        // The blue save is the second row, index 1, and AppPaths.lastVideoPath points at it.
        assertEquals(AppPaths.lastVideoPath, mediaStore.rows.get(1));
        assertTrue(mediaStore.rows.get(0).matches(creations + "/\\d+_SelvoLor\\.mp4"));
        // The first saved copy still holds the red render, though the blue export has since
        // overwritten the render file.
        assertArrayEquals(firstRender, Files.readAllBytes(new File(mediaStore.rows.get(0)).toPath()));
        assertEquals("Video saved to My Creations", ShadowToast.getTextOfLatestToast());

        second.findViewById(R.id.btn_share).performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // Id 2 is the blue save's row index 1 plus one.
        assertEquals(Uri.parse("content://media/external/video/media/2"), send.getParcelableExtra(Intent.EXTRA_STREAM));

        second.findViewById(R.id.btn_whatsapp).performClick();
        send = shadowOf(app).getNextStartedActivity();
        // WhatsApp gets the send intent directly, with no chooser around it.
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.parse("content://media/external/video/media/2"), send.getParcelableExtra(Intent.EXTRA_STREAM));

        second.findViewById(R.id.btn_my_creation).performClick();
        assertEquals(MyCreation.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void myCreationsListsTheSavedVideosNewestFirstAndATapOpensOne() throws Exception {
        Firstscreen firstscreen = Robolectric.buildActivity(Firstscreen.class).setup().get();
        firstscreen.findViewById(R.id.btn_my_creation).performClick();
        // This intent is reused below to open My Creations a second time.
        Intent toCreations = shadowOf(app).getNextStartedActivity();
        RecyclerView empty = grid(openMyCreations(toCreations));
        assertEquals(0, empty.getAdapter().getItemCount());
        // With no saves the grid has no items and is hidden.
        assertEquals(View.GONE, empty.getVisibility());

        export("red");
        String older = AppPaths.lastVideoPath;
        export("blue");
        String newer = AppPaths.lastVideoPath;
        MyCreation creation = openMyCreations(toCreations);
        RecyclerView grid = grid(creation);
        assertEquals(2, grid.getAdapter().getItemCount());
        // Newest first: the blue save, made last, comes before the red one.
        assertEquals(newer, pathAt(grid, 0));
        assertEquals(older, pathAt(grid, 1));
        RecyclerView.ViewHolder row = grid.findViewHolderForAdapterPosition(0);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.img_play2).getVisibility());

        row.itemView.performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoViewPerviewActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(newer, open.getStringExtra("videourl"));
    }

    @Test
    public void previewPlaysSharesAndDeletesBackToAnUpdatedMyCreations() throws Exception {
        export("red");
        export("blue");
        String newer = AppPaths.lastVideoPath;
        MyCreation creation = openMyCreations(new Intent(app, MyCreation.class));
        grid(creation).findViewHolderForAdapterPosition(0).itemView.performClick();
        VideoViewPerviewActivity preview = Robolectric.buildActivity(VideoViewPerviewActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // The 3 s clip shows as 00:03, and the seek bar counts in milliseconds, 3000 at most.
        assertEquals("00:03", ((TextView) preview.findViewById(R.id.tvEndVideo)).getText().toString());
        SeekBar bar = preview.findViewById(R.id.sbVideo);
        assertEquals(3000, bar.getMax());

        // The player tells its listener once it has loaded the file; its first READY seeks to 1 ms, and
        // the tap comes once that seek has settled, as a user's would.
        for (int i = 0; i < 250
                && !(preview.playerReady && preview.player.getPlaybackState() == Player.STATE_READY); i++) {
            play(50);
        }
        // 250 rounds of 50 ms give the player up to 12.5 s of simulated time to get ready; if it
        // never does, this fails instead of hanging.
        assertTrue(preview.playerReady);
        // A tap on the player view toggles play and pause, hiding or showing the play icon.
        tap(preview.findViewById(R.id.player_view));
        assertTrue(preview.player.getPlayWhenReady());
        assertEquals(View.GONE, preview.findViewById(R.id.videoplayicon).getVisibility());
        // 30 steps of 50 ms; the position must pass one second and the start label must read
        // 00:01.
        play(1500);
        assertTrue(preview.player.getCurrentPosition() > 1000);
        assertEquals("00:01", ((TextView) preview.findViewById(R.id.tvStartVideo)).getText().toString());
        tap(preview.findViewById(R.id.player_view));
        assertFalse(preview.player.getPlayWhenReady());
        assertEquals(View.VISIBLE, preview.findViewById(R.id.videoplayicon).getVisibility());
        // The player's thread takes the pause, then the position holds.
        play(50);
        long paused = preview.player.getCurrentPosition();
        play(500);
        assertEquals(paused, preview.player.getCurrentPosition());

        // The listener is driven in a real drag's order: start, progress, stop. setProgress itself
        // reports the change with fromUser false.
        SeekBar.OnSeekBarChangeListener drag = shadowOf(bar).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(bar);
        bar.setProgress(2100);
        drag.onStopTrackingTouch(bar);
        // 2100 ms shows as 00:02.
        assertEquals("00:02", ((TextView) preview.findViewById(R.id.tvStartVideo)).getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        // The seek only reaches the player once the main looper has run.
        assertEquals(2100, preview.player.getCurrentPosition());
        // Played on from there, the video ends and rewinds to the start.
        tap(preview.findViewById(R.id.player_view));
        // Up to 5 s of simulated time, enough for the remaining 0.9 s of the clip.
        for (int i = 0; i < 100 && !preview.ended; i++) {
            play(50);
        }
        assertTrue(preview.ended);
        // After the end the player sits at 1 ms, the same place its first READY seek takes it, and
        // the start label reads 00:00.
        assertEquals(1, preview.player.getCurrentPosition());
        assertEquals("00:00", ((TextView) preview.findViewById(R.id.tvStartVideo)).getText().toString());

        preview.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // Shared from the preview, the video goes out as a content Uri of the app's own authority
        // built from its path, not the MediaStore Uri SaveActvity shares.
        assertEquals(Uri.parse("content://com.eldetix.selvolor.provider/external_files/SelvoLor/" + new File(newer).getName()),
                send.getParcelableExtra(Intent.EXTRA_STREAM));

        preview.findViewById(R.id.delete).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Delete this video?", shadowOf(ask).getMessage().toString());
        // Confirming the dialog deletes the file, removes its MediaStore row through the _data
        // selection and finishes both the preview and the list it came from.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(new File(newer).exists());
        assertFalse(mediaStore.rows.contains(newer));
        assertTrue(creation.isFinishing());
        assertTrue(preview.isFinishing());
        // The freshly started MyCreation lists only the red save that remains.
        RecyclerView updated = grid(openMyCreations(shadowOf(app).getNextStartedActivity()));
        assertEquals(1, updated.getAdapter().getItemCount());
    }

    @Test
    public void deletingFromAPreviewNotOpenedFromMyCreationsStillLeadsThere() throws Exception {
        export("red");
        // The preview is opened directly, with no MyCreation built in this test, yet deleting
        // still starts one.
        Intent open = new Intent(app, VideoViewPerviewActivity.class).putExtra("videourl", AppPaths.lastVideoPath);
        VideoViewPerviewActivity preview = Robolectric.buildActivity(VideoViewPerviewActivity.class, open).setup().get();
        preview.findViewById(R.id.delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MyCreation.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(preview.isFinishing());
    }

    /** A saved video cut short (its export stopped part way) still opens, with no length. */
    @Test
    public void aVideoCutShortStillOpensInThePreview() throws Exception {
        export("red");
        File cut = new File(creations, "cut_SelvoLor.mp4");
        // Only the first 500 bytes of the saved export are kept, and the name lacks the digits of
        // a normal save.
        Files.write(cut.toPath(), Arrays.copyOf(Files.readAllBytes(new File(AppPaths.lastVideoPath).toPath()), 500));
        MyCreation creation = openMyCreations(new Intent(app, MyCreation.class));
        // Written last, the cut file is the newest and comes first.
        assertEquals(cut.getPath(), pathAt(grid(creation), 0));
        grid(creation).findViewHolderForAdapterPosition(0).itemView.performClick();
        VideoViewPerviewActivity preview = Robolectric.buildActivity(VideoViewPerviewActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // Its length can't be read, so the end label stays 00:00.
        assertEquals("00:00", ((TextView) preview.findViewById(R.id.tvEndVideo)).getText().toString());
    }

    /**
     * Lets the player's clock (the main looper's) and its own thread run for about that long, a
     * bounded number of main-thread tasks at a time, so a player that never settles fails instead of
     * hanging.
     */
    private static void play(long millis) throws InterruptedException {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // A frame a view asks for comes at once: runOneTask would otherwise move the clock on to it.
        Duration frameDelay = ShadowChoreographer.getFrameDelay();
        ShadowChoreographer.setFrameDelay(Duration.ZERO);
        // One step per 50 ms asked for, rounded up: play(50) runs one step and play(1500) thirty.
        for (long ran = 0; ran < millis; ran += 50) {
            // The real sleep gives the player's own thread time to work between steps.
            Thread.sleep(20);
            // Moves the clock on by 50 ms, making the main looper's tasks for that span due.
            SystemClock.setCurrentTimeMillis(SystemClock.uptimeMillis() + 50);
            // At most 100 tasks per step, so a looper that keeps posting work can't spin forever.
            for (int task = 0; task < 100 && !main.isIdle(); task++) {
                main.runOneTask();
            }
        }
        // Restores the frame delay in force before the call.
        ShadowChoreographer.setFrameDelay(frameDelay);
    }

    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        // Down and up at the same time and point, a tap with no movement between them.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
    }
}
