/*
 * Drives the video editor through Robolectric the way a user would. A test opens the editor on the
 * first template, picks texts, animations, time ranges or music, and taps save. It then checks
 * both the editor's stored text settings and the real video that the machine's ffmpeg writes.
 * Exports run off the main thread, so awaitStartedActivity pumps the main looper until the app
 * starts its next screen: the save screen on success, or a new editor after a failure. setUp
 * clears the FfmpegManager and ClipCache singletons and deletes the output file, so no state or
 * old video carries over between tests.
 */
package com.eldetix.selvolor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.eldetix.selvolor.AppVideos.Activities.EditActivity;
import com.eldetix.selvolor.AppVideos.Fragments.MenubarAnimationFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.dialog.ErrorDialog;
import app.ffmpeg.FfmpegManager;
import app.filter.drawtext.SlideVerticalFilter;
import app.media.ClipCache;
import app.music.ui.RangeSliderAdapter;
import app.selvolor.ui.RangeSeekBarIndicator;
import app.subtitle.filter.ScaleDownFilter;
import app.subtitle.filter.ScaleUpFilter;
import app.subtitle.filter.StaticTextFilter;
import model.text.TextStyleConfig;
import video.text.overlay.StartAlignedTextFilter;

/** The animation menu and the export through the machine's ffmpeg. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProbedMetadataRetriever.class)
public class ExportTest {
    /**
     * The Robolectric application; its shadow records the activities the app starts, which
     * awaitStartedActivity reads.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The path FfmpegManager writes the export to, read from a fresh manager in setUp; the
     * duration, frame and size checks all read this file.
     */
    private File output;

    @Before
    public void setUp() {
        DeviceMedia.install();
        // Nulling both singletons makes the next getInstance build new ones, so the output path,
        // the executor and the cached items start fresh in each test.
        FfmpegManager.instance = null;
        ClipCache.instance = null;
        // The device's app folder (AppPaths.appDirectory) exists there; the host makes it.
        output = new File(FfmpegManager.getInstance().outputPath);
        output.getParentFile().mkdirs();
        // Removing an earlier run's video keeps a stale file from passing the duration, frame and
        // size checks.
        output.delete();
    }

    private void idle(long ms) {
        // Runs the main looper's tasks that fall due within the next ms milliseconds of simulated
        // time, so work the editor posts with a delay gets done.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The editor as the dashboard opens it on its first template, with the video prepared. */
    private EditActivity openEditor() {
        return DashboardTest.openEditorOnFirstTemplate();
    }

    private EditActivity open(Intent intent) {
        // setup() takes the activity through create, start and resume with the given intent, as
        // when the app itself starts it.
        EditActivity editor = Robolectric.buildActivity(EditActivity.class, intent).setup().get();
        idle(100);
        // The videos are prepared after the first idle, and the second idle runs the tasks the
        // preparation posts.
        DeviceMedia.prepareVideos(editor);
        idle(100);
        return editor;
    }

    /** Runs the main looper while the ffmpeg runner works, until the app starts an activity. */
    private Intent awaitStartedActivity() throws InterruptedException {
        // 1200 rounds of 50 ms give the 60 s limit in the failure message; each round runs the
        // main looper so callbacks the export posts from its worker thread get handled.
        for (int i = 0; i < 1200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity removes the intent it returns, so each call in the loop only
            // sees activities started since the last one.
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no activity started within 60 s");
    }

    private static String ffmpegFailure() {
        // Returns the last 600 characters of the first message logged under the tag abs, or an
        // empty string when nothing was logged there. Tests pass it as the assertion message, so a
        // failed export prints that text. Math.max keeps the start at 0 for messages shorter than
        // 600.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("abs")) {
            return item.msg.substring(Math.max(0, item.msg.length() - 600));
        }
        return "";
    }

    private void tapAnimation(MenubarAnimationFragment menu, int position) {
        RecyclerView list = menu.animationItemScrollView;
        // A view holder exists only for an item that has been laid out, so the list scrolls to the
        // position and measures and lays itself out before the holder is looked up; measure(0, 0)
        // passes unspecified specs.
        list.scrollToPosition(position);
        list.measure(0, 0);
        list.layout(0, 0, list.getWidth(), list.getHeight());
        // Clicking the item's image picks the animation; the idle runs the work the click posts.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_animation_type).performClick();
        idle(100);
    }

    /** The speed bar as the user drags it to a step. */
    private void dragSpeed(MenubarAnimationFragment menu, int step) {
        // setProgress reports the change with fromUser false, so the listener is called again with
        // true to be handled as a finger drag.
        menu.sbAnimationDuration_Speed.setProgress(step);
        shadowOf(menu.sbAnimationDuration_Speed).getOnSeekBarChangeListener()
                .onProgressChanged(menu.sbAnimationDuration_Speed, step, true);
    }

    /** The time range row of text one, laid out. */
    private RangeSeekBar textOneRow(EditActivity editor) {
        // Laying out the list at 720 by 400 gives its first row, text one's, a holder; the bar is
        // then given a 600 by 60 size before drag works out touch positions on it.
        editor.rvSliderItems.measure(0, 0);
        editor.rvSliderItems.layout(0, 0, 720, 400);
        RangeSeekBar bar = ((RangeSliderAdapter.RangeSliderHolder) editor.rvSliderItems.findViewHolderForAdapterPosition(0)).rangeSlider;
        bar.layout(0, 0, 600, 60);
        return bar;
    }

    /** Drags one of the row's thumbs to the given second. */
    private void drag(RangeSeekBar bar, RangeSeekBarIndicator thumb, float seconds) {
        // The thumb's progress is a fraction of the line, and seconds / maxValue turns the target
        // time into one. For instance, with lineLeft 20, lineWidth 560 and maxValue 10, a drag to
        // 4 s ends at x = 20 + 0.4 * 560 = 244.
        float from = bar.lineLeft + thumb.progress * bar.lineWidth;
        float to = bar.lineLeft + seconds / bar.maxValue * bar.lineWidth;
        long now = SystemClock.uptimeMillis();
        // Down at the thumb, one move to the target, then up there; y 30 is the middle of the
        // 60-pixel bar, and all three events share one timestamp.
        bar.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, from, 30, 0));
        bar.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, to, 30, 0));
        bar.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, to, 30, 0));
    }

    /** Grey pixels of the band of the 1280x720 video where text one is drawn (y from 130 to 260) at time t. */
    private static byte[] textOneBand(File video, double t) throws IOException, InterruptedException {
        // -ss before -i seeks the input to t. crop=1280:130:0:130 keeps a band 130 rows high
        // starting at row 130, and gray rawvideo writes one byte per pixel to stdout, so the
        // length check expects 1280 * 130 = 166400 bytes.
        Process p = new ProcessBuilder("ffmpeg", "-v", "error", "-ss", String.valueOf(t), "-i", video.getPath(),
                "-frames:v", "1", "-vf", "crop=1280:130:0:130", "-f", "rawvideo", "-pix_fmt", "gray", "-")
                .start();
        byte[] pixels = p.getInputStream().readAllBytes();
        p.waitFor();
        assertEquals(1280 * 130, pixels.length);
        return pixels;
    }

    /** How many pixels of two bands differ clearly (more than 24 grey levels). */
    private static int changedPixels(byte[] a, byte[] b) {
        int changed = 0;
        for (int i = 0; i < a.length; i++) {
            // & 0xff reads each signed byte as a grey level from 0 to 255; levels 40 and 70 count
            // as changed, 40 and 60 do not. b must be at least as long as a.
            if (Math.abs((a[i] & 0xff) - (b[i] & 0xff)) > 24) {
                changed++;
            }
        }
        return changed;
    }

    @Test
    public void chosenAnimationsAndTypedTextAreExported() throws Exception {
        EditActivity editor = openEditor();
        // The text menu opens first so its et_text field exists; what is typed there becomes text
        // one's hint.
        editor.findViewById(R.id.iv_menubar_text).performClick();
        idle(200);
        ((EditText) editor.activeFragment.getView().findViewById(R.id.et_text)).setText("Hello");

        editor.findViewById(R.id.iv_menubar_animation).performClick();
        idle(200);
        MenubarAnimationFragment menu = (MenubarAnimationFragment) editor.activeFragment;
        // tvAnimationIN selects the in side before an animation and a speed are picked, and
        // tvAnimationOut the out side. The asserts below read the picks from strokeColorIndex,
        // shadowColorIndex, lineSpacing and shadowDy.
        menu.tvAnimationIN.performClick();
        tapAnimation(menu, 5);                 // Fade
        dragSpeed(menu, 3);                    // Fast
        menu.tvAnimationOut.performClick();
        tapAnimation(menu, 1);                 // Slide Right
        dragSpeed(menu, 4);                    // X-Fast
        // The menu shows the stored speeds again when the text is picked.
        menu.sbAnimationDuration_Speed.setProgress(0);
        menu.tvTextOne.performClick();
        idle(100);
        // Picking text one shows the out side's stored speed 4, though the bar was reset to 0;
        // switching to the in side then shows 3.
        assertEquals(4, menu.sbAnimationDuration_Speed.getProgress());
        assertEquals("X-Fast", menu.tvSpeedOutput.getText().toString());
        menu.tvAnimationIN.performClick();
        idle(100);
        assertEquals(3, menu.sbAnimationDuration_Speed.getProgress());
        assertEquals("Fast", menu.tvSpeedOutput.getText().toString());
        // The time range row shows text one's times: in at the template's 2 s, out done 0.1 s
        // after 7.5 s; the user drags the in time to 4 s and the end to 7 s.
        RangeSeekBar row = textOneRow(editor);
        assertEquals(2.0, row.getValue(row.leftSeekBar), 0.01);
        assertEquals(7.6, row.getValue(row.rightSeekBar), 0.01);
        drag(row, row.leftSeekBar, 4f);
        drag(row, row.rightSeekBar, 7f);

        // letterSpacing holds the dragged in time of 4 s. strokeAlpha is where the out animation
        // starts: the right thumb's 7 s less shadowDy's 0.1 s gives 6.9.
        TextStyleConfig text = editor.textItems.get(0);
        assertEquals("Hello", text.hint);
        assertEquals(5, text.strokeColorIndex);
        assertEquals(1, text.shadowColorIndex);
        assertEquals(0.25f, text.lineSpacing, 0f);
        assertEquals(0.1f, text.shadowDy, 0.01f);
        assertEquals(4f, text.letterSpacing, 0f);
        // The out animation keeps its length and ends at the right thumb.
        assertEquals(6.9f, text.strokeAlpha, 0.01f);
        // The drawtext enable window opens at 4.25, which is the in time 4 plus lineSpacing's
        // 0.25, and the out animation starts at 6.9.
        assertTrue(StartAlignedTextFilter.getInstance().buildStartAlignedFilter(text).startsWith("drawtext=enable='between(t,4.25,6.9"));

        editor.findViewById(R.id.iv_save).performClick();
        // A failed export starts the editor again instead of the save screen, as
        // aFailedExportRestartsTheEditorAndExportsAgain checks; ffmpegFailure then explains the
        // mismatch.
        Intent next = awaitStartedActivity();
        assertEquals(ffmpegFailure(), SaveActvity.class.getName(), next.getComponent().getClassName());

        // The first four characters of the probed duration must read 10.0.
        assertEquals("10.0", DeviceMedia.probe(output.getPath(), "format=duration", false).substring(0, 4));
        // Text one comes in at 4 s and is gone after its out animation (6.9 s + 0.1 s).
        byte[] before = textOneBand(output, 3.0);
        // More than 200 band pixels must change between 3 s and 6 s. At 7.3 s none may differ from
        // the 3 s frame, so the band's background must match at those two times.
        assertTrue(changedPixels(before, textOneBand(output, 6.0)) > 200);
        assertEquals(0, changedPixels(before, textOneBand(output, 7.3)));
    }

    @Test
    public void theAnimationMenuReopensOnInAndAPickChangesTheInAnimation() {
        EditActivity editor = openEditor();
        editor.findViewById(R.id.iv_menubar_animation).performClick();
        idle(200);
        MenubarAnimationFragment menu = (MenubarAnimationFragment) editor.activeFragment;
        // Cancel closes the menu while the out side is selected; reopening must select the in side
        // again, which the orange colour of tvAnimationIN shows.
        menu.tvAnimationOut.performClick();
        idle(100);
        menu.getView().findViewById(R.id.tv_cancel).performClick();
        idle(200);
        editor.findViewById(R.id.iv_menubar_animation).performClick();
        idle(200);
        menu = (MenubarAnimationFragment) editor.activeFragment;
        assertEquals(app.getColor(R.color.app_orange), menu.tvAnimationIN.getCurrentTextColor());
        // With the in side selected, Fade (5) goes to strokeColorIndex while shadowColorIndex
        // keeps 1.
        tapAnimation(menu, 5);                 // Fade
        assertEquals(5, editor.textItems.get(0).strokeColorIndex);
        assertEquals(1, editor.textItems.get(0).shadowColorIndex);
    }

    @Test
    public void aSecondSaveExportsTheTextAsTypedWithTheSameTimes() throws Exception {
        EditActivity editor = openEditor();
        editor.findViewById(R.id.iv_menubar_text).performClick();
        idle(200);
        ((EditText) editor.activeFragment.getView().findViewById(R.id.et_text)).setText("Lakeside, 7:30");
        // Each of the two saves must reach the save screen and leave lineSpacing at 0.5.
        for (int save = 0; save < 2; save++) {
            editor.findViewById(R.id.iv_save).performClick();
            Intent next = awaitStartedActivity();
            assertEquals(ffmpegFailure(), SaveActvity.class.getName(), next.getComponent().getClassName());
            assertEquals(0.5f, editor.textItems.get(0).lineSpacing, 0f);
        }
        // In Java source "\\," is a backslash and a comma, so the stored hint is Lakeside\, 7\:30:
        // each special character is escaped once even after two saves.
        assertEquals("Lakeside\\, 7\\:30", editor.textItems.get(0).hint);
    }

    @Test
    public void aRefusedSymbolInTheFirstTextStopsTheSaveWhenALaterTextIsEscaped() {
        EditActivity editor = openEditor();
        editor.findViewById(R.id.iv_menubar_text).performClick();
        idle(200);
        View menu = editor.activeFragment.getView();
        ((EditText) menu.findViewById(R.id.et_text)).setText("50% off");
        // tv_textbar_text_three switches the same et_text field to the third text, which gets
        // commas and colons while text one keeps its percent sign.
        menu.findViewById(R.id.tv_textbar_text_three).performClick();
        idle(200);
        ((EditText) menu.findViewById(R.id.et_text)).setText("Lakeside, 7:30");
        editor.findViewById(R.id.iv_save).performClick();
        idle(200);
        // The save must stop at the error dialog before any export starts, so FfmpegManager's
        // executor stays null.
        assertTrue(ErrorDialog.getInstance().dialog.isShowing());
        assertNull(FfmpegManager.getInstance().executor);
    }

    @Test
    public void addedMusicIsMixedIntoTheExport() throws Exception {
        EditActivity editor = openEditor();
        // Copies a raw resource into the cache so the editor gets a real audio file path, as the
        // music screen would hand back.
        File tone = new File(app.getCacheDir(), "tone.mp3");
        try (InputStream raw = app.getResources().openRawResource(R.raw.intro_audio_1001)) {
            Files.copy(raw, tone.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        // 77 is the request code the editor uses to start the music screen (MusicTest.openMusic
        // checks it); the result carries the file in its path extra.
        editor.onActivityResult(77, Activity.RESULT_OK, new Intent().putExtra("path", tone.getAbsolutePath()));
        idle(200);
        // on a device that writes decimal commas
        Locale.setDefault(Locale.GERMANY);
        try {
            editor.findViewById(R.id.iv_save).performClick();
            Intent next = awaitStartedActivity();
            assertEquals(ffmpegFailure(), SaveActvity.class.getName(), next.getComponent().getClassName());
        } finally {
            // Restored in finally so later tests format numbers with dots even when the save
            // fails.
            Locale.setDefault(Locale.US);
        }
        // The template's own sound is silent: what is heard is the music.
        Process p = new ProcessBuilder("ffmpeg", "-i", output.getPath(), "-af", "volumedetect", "-f", "null", "-")
                .redirectErrorStream(true).start();
        String log = new String(p.getInputStream().readAllBytes());
        p.waitFor();
        // volumedetect prints mean_volume in dB on stderr, which is merged into the log; the music
        // must make the mean louder than -40 dB.
        Matcher volume = Pattern.compile("mean_volume: (-?[\\d.]+) dB").matcher(log);
        assertTrue(log, volume.find());
        assertTrue(log, Double.parseDouble(volume.group(1)) > -40);
    }

    @Test
    public void everyInAndOutAnimationIsAcceptedByFfmpeg() throws Exception {
        // The template's three texts, given in and out animations 0-2, 3-5, ... 12, 13, 0 in turn.
        EditActivity editor = openEditor();
        List<TextStyleConfig> items = editor.textItems;
        // With three texts, first takes 0, 3, 6, 9 and 12, so five exports cover indexes 0 to 13,
        // and the last one wraps to 0 through % 14.
        for (int first = 0; first < 14; first += items.size()) {
            for (int i = 0; i < items.size(); i++) {
                items.get(i).strokeColorIndex = (first + i) % 14;
                items.get(i).shadowColorIndex = (first + i) % 14;
                items.get(i).lineSpacing = 0.5f;
            }
            // exportVideo starts the export directly, not through the save button; the message
            // names the batch whose export did not reach the save screen.
            editor.exportVideo();
            Intent next = awaitStartedActivity();
            assertEquals("animations " + first + "+: " + ffmpegFailure(), SaveActvity.class.getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void aFailedExportRestartsTheEditorAndExportsAgain() throws Exception {
        EditActivity editor = openEditor();
        editor.findViewById(R.id.iv_menubar_animation).performClick();
        idle(200);
        MenubarAnimationFragment menu = (MenubarAnimationFragment) editor.activeFragment;
        menu.tvAnimationOut.performClick();
        tapAnimation(menu, 13);                // Bounce Out
        // The binary named false exits with a failure status, so the export fails. Clearing the
        // property in finally hands later exports back to the real ffmpeg.
        System.setProperty("ffmpeg.binary", "false");
        Intent retry;
        try {
            editor.findViewById(R.id.iv_save).performClick();
            retry = awaitStartedActivity();
        } finally {
            System.clearProperty("ffmpeg.binary");
        }
        // After the failure, the editor finishes and starts itself again with ActivityStartedFrom
        // set to FailureCommand, leaving the same text list object in ClipCache for the new
        // editor.
        assertEquals(EditActivity.class.getName(), retry.getComponent().getClassName());
        assertEquals("FailureCommand", retry.getStringExtra("ActivityStartedFrom"));
        assertTrue(editor.isFinishing());
        assertSame(editor.textItems, ClipCache.getInstance().items);

        EditActivity again = open(retry);
        // The reopened editor still has the Bounce Out pick of 13 on text one.
        assertEquals(13, again.textItems.get(0).shadowColorIndex);
        // A project without music gets none on the way back (nor a track left from before).
        assertEquals("", again.audioPath);
        // No save tap follows. After 1.1 s of looper time the reopened editor must begin the
        // export on its own, and the loop then waits for the save screen.
        idle(1100);
        Intent next = awaitStartedActivity();
        assertEquals(ffmpegFailure(), SaveActvity.class.getName(), next.getComponent().getClassName());
        assertTrue(output.length() > 0);
    }

    @Test
    public void aTextWithAQuoteAndColonsIsExportedByTheBounceAndSlideAnimations() throws Exception {
        // "Let's go: 7:30" as the save leaves it (colons escaped), in and out with Bounce Right,
        // Slide Up, Bounce In and Bounce Up, and held by the filter every text gets.
        EditActivity editor = openEditor();
        // Each pair is {in, out} for one of the three texts; the hint is stored already escaped,
        // with a backslash before each colon.
        int[][] inOut = {{8, 8}, {4, 12}, {11, 0}};
        for (int i = 0; i < inOut.length; i++) {
            editor.textItems.get(i).hint = "Let's go\\: 7\\:30";
            editor.textItems.get(i).strokeColorIndex = inOut[i][0];
            editor.textItems.get(i).shadowColorIndex = inOut[i][1];
        }
        editor.exportVideo();
        Intent next = awaitStartedActivity();
        assertEquals(ffmpegFailure(), SaveActvity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theScaleAndBounceUpFiltersKeepTheShadowOfAnOrdinaryStroke() {
        TextStyleConfig text = openEditor().textItems.get(0);
        // A colour written with @0.4 has an alpha of 0.4 in ffmpeg's colour syntax; the slide,
        // scale-down, scale-up and static filters built for this text must all contain it.
        text.durationText = "40";
        assertEquals("1", text.loopCount);
        for (String filter : new String[] {SlideVerticalFilter.getInstance().buildFilter(text),
                ScaleDownFilter.getInstance().buildFilter(text), ScaleUpFilter.getInstance().buildFilter(text),
                StaticTextFilter.getInstance().buildFilter(text)}) {
            assertTrue(filter, filter.contains("@0.4:"));
        }
    }

    @Test
    public void aProgressLineWithoutATimeLeavesTheExportGoing() throws Exception {
        // ffmpeg reports "time=N/A" before its first frame is out; this one says it first.
        File binary = new File(app.getCacheDir(), "ffmpeg-na");
        // The script prints one progress line with time=N/A, ended by a carriage return, then
        // execs the real ffmpeg with the same arguments, so its output and exit status are
        // ffmpeg's.
        Files.writeString(binary.toPath(), "#!/bin/sh\nprintf 'size=0kB time=N/A bitrate=N/A\\r'\nexec ffmpeg \"$@\"\n");
        // It must be executable for the export to start it through the ffmpeg.binary property.
        binary.setExecutable(true);
        EditActivity editor = openEditor();
        System.setProperty("ffmpeg.binary", binary.getPath());
        try {
            editor.findViewById(R.id.iv_save).performClick();
            assertEquals(ffmpegFailure(), SaveActvity.class.getName(), awaitStartedActivity().getComponent().getClassName());
        } finally {
            System.clearProperty("ffmpeg.binary");
        }
    }
}
