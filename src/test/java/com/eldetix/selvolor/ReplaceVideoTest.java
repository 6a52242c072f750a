/*
 * Drives the video editor and trimmer activities under Robolectric against real clips. clip() runs
 * ffmpeg to make test videos, and probe() and seconds() read the results back with ffprobe.
 * waitFor() pumps the main looper while background work finishes. Before each test, setUp copies
 * the raw intro clip over myfile in Downloads; editor() and trimmer() then open activities the way
 * the app does and call DeviceMedia.prepareVideos on them. Tests check started activities in order
 * through next(), after trimmer() has drained what the editor queued on its own.
 */
package com.eldetix.selvolor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.eldetix.selvolor.AppVideos.Activities.EditActivity;
import com.eldetix.selvolor.AppVideos.Activities.TrimmerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.dialog.ErrorDialog;
import app.selvolor.util.AppPaths;
import life.knowledge4.videotrimmer.K4LVideoTrimmer;
import life.knowledge4.videotrimmer.view.RangeSeekBarView;

/**
 * Replaces the editor's video from the gallery, trims (and scales) it, and plays it in the
 * editor. Clips are made with ffmpeg; the trims run through the app's ffmpeg runner.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProbedMetadataRetriever.class)
public class ReplaceVideoTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The editor's project file: tests pass its path as the url extra, and after a save they probe
     * it to check the trimmer's output.
     */
    private final File myfile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "myfile.mp3");

    /** The gallery's rows: the DATA column of media row 7 names this file. */
    static String galleryFile;

    /**
     * Registered under MediaStore.AUTHORITY in the gallery test, so the editor's lookup of a
     * picked content URI reaches this provider. galleryFile is static because Robolectric creates
     * the provider instance, not the test.
     */
    public static class GalleryProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Video.Media.DATA});
            // Only an id of 7 yields a row: .../media/7 returns galleryFile, while .../media/8
            // returns an empty cursor that still has the DATA column.
            if (uri.getLastPathSegment().equals("7")) {
                cursor.addRow(new Object[]{galleryFile});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI reports as an mp4 video, whatever its id.
            return "video/mp4";
        }

        /**
         * Writes do nothing here: insert returns no URI, and delete and update report zero rows.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() throws IOException {
        DeviceMedia.install();
        // The editor's project video, as the dashboard leaves it.
        myfile.getParentFile().mkdirs();
        // REPLACE_EXISTING lets the copy succeed when myfile already exists.
        try (InputStream raw = app.getResources().openRawResource(R.raw.intro_1)) {
            Files.copy(raw, myfile.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }

    @Test
    public void galleryPickAsksForStorageThenOpensTheTrimmerOnThePickedFile() throws Exception {
        // A 5 s 1280x720 clip; media row 7 will point at it.
        File clip = clip(1280, 720, 5);
        galleryFile = clip.getAbsolutePath();
        Robolectric.setupContentProvider(GalleryProvider.class, MediaStore.AUTHORITY);
        // The device's gallery, which picks from the media store's videos.
        ComponentName gallery = new ComponentName("com.android.gallery3d", "com.android.gallery3d.app.GalleryActivity");
        // This filter makes an ACTION_PICK on content URIs resolve to the gallery activity
        // registered below.
        IntentFilter picks = new IntentFilter(Intent.ACTION_PICK);
        picks.addCategory(Intent.CATEGORY_DEFAULT);
        picks.addDataScheme("content");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(gallery);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(gallery, picks);
        EditActivity editor = editor(new Intent(app, EditActivity.class).putExtra("url", myfile.getAbsolutePath())).get();
        // Storage starts out denied, so the menu click has to ask for it before anything is
        // picked.
        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        click(editor, R.id.iv_menubar_photos);
        ShadowActivity.PermissionsRequest ask = shadowOf(editor).getLastRequestedPermission();
        assertEquals(100, ask.requestCode);
        shadowOf(app).grantPermissions(ask.requestedPermissions);
        // The grant goes to the shadow before the callback so any later permission check by the
        // editor passes; {0, 0} is PERMISSION_GRANTED for both permissions.
        editor.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{0, 0});

        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(66, pick.requestCode);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("video/*", pick.intent.getType());
        // The result is row 7's content URI, so the editor's query through GalleryProvider
        // resolves it to the clip's absolute path.
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, 7)));

        // next() skips intents without a component, so the first explicit start must be the
        // trimmer.
        Intent trim = next(TrimmerActivity.class);
        assertEquals(clip.getAbsolutePath(), trim.getStringExtra("EXTRA_VIDEO_PATH"));
    }

    @Test
    public void theTrimmerCutsTheChosenRangeScalesItAndTheEditorPlaysIt() throws Exception {
        // 25 s at 640x360: longer than the 15 s range cap and smaller than 1280x720.
        TrimmerActivity trimmer = trimmer(clip(640, 360, 25)).get();
        K4LVideoTrimmer view = trimmer.videoTrimmer;
        TextView range = trimmer.findViewById(R.id.tv_trim_range);
        // The range first covers 0 to 15 s of the 25 s clip.
        assertEquals("00:00 - 00:15", range.getText().toString());

        // Dragging the end handle to the end pulls the start along: at most 15 s apart.
        drag(view.rangeSeekBar, 1, 100);
        // Trace: the end handle at 100% is 25 s, so the start is pulled to 25 - 15 = 10 s.
        assertEquals("00:10 - 00:25", range.getText().toString());
        // The start at 60% of 25 s is 15 s, which leaves a 10 s range from 15 to 25 s.
        drag(view.rangeSeekBar, 0, 60);
        assertEquals("00:15 - 00:25", range.getText().toString());

        // A tap plays from the range start and the seek bar follows; another tap pauses.
        tap(view.videoView);
        assertTrue(view.videoView.isPlaying());
        assertEquals(View.GONE, view.playView.getVisibility());
        // After 200 ms of main-looper time, the seek bar's progress must equal startPosition, the
        // range start set by the drags.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(view.startPosition, view.seekBar.getProgress());
        tap(view.videoView);
        assertFalse(view.videoView.isPlaying());
        assertEquals(View.VISIBLE, view.playView.getVisibility());

        click(trimmer, R.id.tv_trim_save);
        assertTrue(trimmer.progressDialog.isShowing());
        // The trim answers on the main looper, so waitFor pumps it until an activity start is
        // queued.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent back = next(EditActivity.class);
        assertEquals(myfile.getAbsolutePath(), back.getStringExtra("url"));
        assertTrue(trimmer.isFinishing());
        assertFalse(trimmer.progressDialog.isShowing());
        // The saved clip is the 10 s range from 15 to 25 s, allowing 0.3 s of encoder slack.
        assertEquals(10.0, seconds(myfile), 0.3);
        // The trimmer scales 640x360 up to 854x480 and keeps the 16:9 shape.
        assertEquals("854,480,16:9", probe(myfile, "stream=width,height,display_aspect_ratio"));

        // Reopening the editor with the returned intent must load myfile and start playing it.
        EditActivity editor = editor(back).get();
        assertEquals(myfile.getAbsolutePath(), shadowOf(editor.viVideo).getVideoPath());
        assertTrue(editor.viVideo.isPlaying());
    }

    @Test
    public void theEditorCutsALongClipTo15sThenScalesItsLandscapeSizeBeforePlaying() throws Exception {
        // myfile becomes the 25 s 640x360 clip before the editor opens, so the editor meets a
        // long, small video.
        Files.copy(clip(640, 360, 25).toPath(), myfile.toPath(), StandardCopyOption.REPLACE_EXISTING);
        ActivityController<EditActivity> controller = editor(new Intent(app, EditActivity.class).putExtra("url", myfile.getAbsolutePath()));
        EditActivity editor = controller.get();
        // AppPaths.directory is created up front so the cut and scaled outputs the editor writes
        // there can be awaited by name.
        new File(AppPaths.directory).mkdirs();
        File cut = new File(AppPaths.directory, "intro_sample_0002.mp4");
        File scaled = new File(AppPaths.directory, "intro_sample_0003.mp4");

        // The prepared clip is over 20 s, so the editor cuts it and plays the cut.
        waitFor(() -> cut.getAbsolutePath().equals(shadowOf(editor.viVideo).getVideoURIString()));
        // The cut keeps 15 s of the 25 s source, allowing 0.3 s.
        assertEquals(15.0, seconds(cut), 0.3);

        // Readies the video view on the cut before the pause/resume cycle makes the editor check
        // it again.
        DeviceMedia.prepareVideos(editor);
        // Back from elsewhere, the editor checks the clip again: 640x360 is scaled.
        controller.pause().resume();
        waitFor(() -> scaled.getAbsolutePath().equals(shadowOf(editor.viVideo).getVideoURIString()));
        // In the editor, 640x360 becomes 1280x720, not the trimmer's 854x480.
        assertEquals("1280,720,16:9", probe(scaled, "stream=width,height,display_aspect_ratio"));
        DeviceMedia.prepareVideos(editor);
        // videoWidth reflects the scaled clip only after prepareVideos has run on it.
        assertEquals(1280, editor.videoWidth);
        // Two pause clicks in a row must leave the video playing.
        click(editor, R.id.iv_menubar_pause);
        click(editor, R.id.iv_menubar_pause);
        assertTrue(editor.viVideo.isPlaying());
    }

    @Test
    public void aStandardClipIsKeptAsItIsCancelClosesAndAFailedScaleClosesTheDialog() throws Exception {
        TrimmerActivity trimmer = trimmer(clip(1280, 720, 5)).get();
        // A 5 s 1280x720 clip is saved unchanged: the same length and the same size, with no
        // scaling.
        click(trimmer, R.id.tv_trim_save);
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        next(EditActivity.class);
        assertEquals(5.0, seconds(myfile), 0.3);
        assertEquals("1280,720", probe(myfile, "stream=width,height"));

        trimmer = trimmer(clip(1280, 720, 6)).get();
        click(trimmer, R.id.tv_trim_cancel);
        // Cancel finishes the trimmer without the save path running.
        assertTrue(trimmer.isFinishing());

        // The scale run can't write its output: the trimmer hears of it and the dialog closes.
        trimmer = trimmer(clip(640, 360, 6)).get();
        // A directory named like the scale output in AppPaths.cachePath blocks the write;
        // trimmer() opened an editor first so that path is set.
        new File(AppPaths.cachePath, "intro_sample_888.mp4").mkdirs();
        click(trimmer, R.id.tv_trim_save);
        // trimmer is reassigned, so the lambda needs this copy that does not change.
        TrimmerActivity running = trimmer;
        waitFor(() -> !running.progressDialog.isShowing());
        assertTrue(ErrorDialog.getInstance().dialog.isShowing());
        // After the failure, no activity may have been started.
        assertEquals(null, shadowOf(app).peekNextStartedActivity());
    }

    @After
    public void tearDown() {
        // lets the views' click debounce run out
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idling right after the click lets work posted by the click handler finish before the caller
     * asserts.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The editor opened as the dashboard or the trimmer opens it, its video prepared. */
    private ActivityController<EditActivity> editor(Intent intent) {
        // setup() takes the activity through create, start and resume; idling then flushes its
        // posted work before prepareVideos.
        ActivityController<EditActivity> controller = Robolectric.buildActivity(EditActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        DeviceMedia.prepareVideos(controller.get());
        return controller;
    }

    /** The trimmer opened on clip as the editor opens it (the editor has set the cache folder). */
    private ActivityController<TrimmerActivity> trimmer(File clip) {
        // An editor is opened on myfile first because the trimmer depends on what the editor sets
        // up, such as the cache folder.
        EditActivity editor = editor(new Intent(app, EditActivity.class).putExtra("url", myfile.getAbsolutePath())).get();
        ActivityController<TrimmerActivity> controller = Robolectric.buildActivity(TrimmerActivity.class,
                new Intent(editor, TrimmerActivity.class).putExtra("EXTRA_VIDEO_PATH", clip.getAbsolutePath())).setup();
        DeviceMedia.prepareVideos(controller.get());
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes each intent it returns, so the empty loop drains the
        // queue until null, and later next() calls see only what the test triggers.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // drop what the editor started on its own
        }
        return controller;
    }


    /**
     * Pops started intents and skips those without an explicit component; it fails if the queue
     * runs out first, then requires the first explicit intent to be of the given type.
     */
    private Intent next(Class<?> type) {
        Intent intent;
        do {
            intent = shadowOf(app).getNextStartedActivity();
            assertNotNull("no " + type.getSimpleName() + " started", intent);
        } while (intent.getComponent() == null);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Drags a handle of the range bar from where it is to value (percent). */
    private static void drag(RangeSeekBarView bar, int thumb, float value) {
        // The touch starts at the centre of the thumb's current position.
        float from = bar.thumbLeft(thumb) + bar.thumbWidth / 2f;
        // Worked case with usableWidth 1000 and thumbWidth 40: the end thumb to 100 gives 1000 +
        // 20 + 40 = 1060, and the start thumb to 60 gives 600 + 20 = 620. The end thumb is placed
        // one thumb width further right.
        float to = value / 100f * bar.usableWidth() + bar.thumbWidth / 2f + (thumb == 0 ? 0 : bar.thumbWidth);
        long t = SystemClock.uptimeMillis();
        // Down, move and up at y = 10, 50 ms apart, form one drag that the bar handles as a thumb
        // move.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, to, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, to, 10, 0));
    }

    private static void tap(View view) {
        long t = SystemClock.uptimeMillis();
        // Down and up 50 ms apart at (5, 5) make a single short tap.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        // a single tap is confirmed once no second tap can follow
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    /** Runs the main looper until done (ffmpeg answers there), for at most a minute. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The deadline uses wall-clock time because the awaited work runs outside the main looper;
        // sleeping 20 ms between idles lets it progress, and fail throws to end the loop after 60
        // s.
        long end = System.currentTimeMillis() + 60_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** A test picture clip of the size and length given, tiny and fast to encode. */
    private File clip(int width, int height, int seconds) throws IOException {
        // The name carries the size and length, for example 640x360_25.mp4, so a repeated request
        // for the same clip overwrites one file through -y.
        File file = new File(tmp.getRoot(), width + "x" + height + "_" + seconds + ".mp4");
        // testsrc at 5 fps with ultrafast x264 keeps encoding quick, and yuv420p keeps the output
        // widely decodable.
        run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "testsrc=size=" + width + "x" + height + ":rate=5:duration=" + seconds,
                "-c:v", "libx264", "-preset", "ultrafast", "-pix_fmt", "yuv420p", file.getAbsolutePath());
        return file;
    }

    private static double seconds(File file) throws IOException {
        // The duration field is printed as seconds, so a 10 s clip parses to about 10.0.
        return Double.parseDouble(probe(file, "format=duration"));
    }

    private static String probe(File file, String entries) throws IOException {
        // Looks at the first video stream only and prints CSV without section names, so
        // width,height comes out as "854,480"; trim drops the trailing newline.
        return run("ffprobe", "-v", "error", "-select_streams", "v:0", "-show_entries", entries,
                "-of", "csv=p=0", file.getAbsolutePath()).trim();
    }

    private static String run(String... command) throws IOException {
        // Merging stderr into stdout means the whole output is read before waitFor, so the process
        // can't stall on a full error pipe, and a non-zero exit puts the tool's message into the
        // IOException.
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String out = new String(process.getInputStream().readAllBytes());
        try {
            if (process.waitFor() != 0) {
                throw new IOException(String.join(" ", command) + ": " + out);
            }
        } catch (InterruptedException e) {
            // Interruption is rethrown as IOException so callers handle only one checked
            // exception.
            throw new IOException(e);
        }
        return out;
    }

    @Test
    public void aTrimmedClipThatCannotBeCopiedIsReportedAndTheTrimmerStays() throws Exception {
        // the error dialog is shared: one left up by another test would take this one's place
        ErrorDialog.sharedInstance = null;
        // The trimmed file is not there.
        TrimmerActivity trimmer = trimmer(clip(1280, 720, 5)).get();
        // Calls onTrimmed directly with a path that does not exist, skipping the real trim; the
        // error must name the file and the trimmer must stay open.
        trimmer.onTrimmed(Uri.parse(new File(tmp.getRoot(), "gone.mp4").getPath()));
        assertTrue(ErrorDialog.getInstance().messageView.getText().toString().contains("gone.mp4"));
        assertFalse(trimmer.isFinishing());
        // Dismissing the shared dialog lets its next message be checked.
        ErrorDialog.getInstance().dialog.dismiss();

        // A folder holds the place of the copy in Downloads.
        TrimmerActivity again = trimmer(clip(1280, 720, 5)).get();
        // Deleting first lets mkdirs put a directory at myfile's path, so the save must report
        // myfile.mp3 instead of opening the editor.
        myfile.delete();
        myfile.mkdirs();
        click(again, R.id.tv_trim_save);
        // The save runs in the background, so the test waits for the progress dialog to close
        // before reading the error.
        waitFor(() -> !again.progressDialog.isShowing());
        assertTrue(ErrorDialog.getInstance().messageView.getText().toString().contains("myfile.mp3"));
        assertFalse(again.isFinishing());
        assertEquals(null, shadowOf(app).peekNextStartedActivity());
    }
}
