package com.eldetix.selvolor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;


import com.eldetix.selvolor.AppVideos.Activities.EditActivity;
import com.eldetix.selvolor.AppVideos.Fragments.MenubarTextFragment;

import app.animation.effects.AnimationHelper;
import app.selvolor.util.AnimationMapper;
import app.selvolor.util.AppPaths;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.Arrays;

/** The editor's preview and text jobs, run in the editor the dashboard opens on its first template. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = ProbedMetadataRetriever.class)
public class EditorTextTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private EditActivity editor;

    @Before
    public void setUp() {
        DeviceMedia.install();
        editor = DashboardTest.openEditorOnFirstTemplate();
    }

    private void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Butterknife's click debouncing is lifted by a posted runnable, so each click runs the looper on. */
    private void tap(int id) {
        editor.findViewById(id).performClick();
        idle(200);
    }

    private void click(View view) {
        view.performClick();
        idle(100);
    }

    /**
     * The music screen's answer (request 77) with a tone from the app's raw files. The player reads
     * it by a file: Uri, which the host's media part does not measure, so its length is given here.
     */
    private void pickMusic() throws IOException {
        File tone = new File(app.getCacheDir(), "tone.mp3");
        try (InputStream raw = app.getResources().openRawResource(R.raw.intro_audio_1001)) {
            Files.copy(raw, tone.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        DataSource source = DataSource.toDataSource(app, Uri.parse("file:///" + tone.getAbsolutePath()));
        int length = Integer.parseInt(DeviceMedia.probe(tone.getAbsolutePath(), "format=duration", true));
        ShadowMediaPlayer.setMediaInfoProvider(s -> new ShadowMediaPlayer.MediaInfo(s.equals(source) ? length : 0, 0));
        editor.onActivityResult(77, Activity.RESULT_OK, new Intent().putExtra("path", tone.getAbsolutePath()));
        idle(200);
    }

    private MenubarTextFragment openTextMenu() {
        tap(R.id.iv_menubar_text);
        return (MenubarTextFragment) editor.activeFragment;
    }

    /** Job 1: the prepared template plays with its texts and animations; pause and resume reach video, texts and music. */
    @Test
    public void previewPlaysTheTemplateAndPausesAndResumesVideoTextsAndMusic() throws IOException {
        assertTrue(editor.viVideo.isPlaying());
        assertEquals("Welcome", editor.tv_text_one.getText().toString());
        assertEquals("to", editor.tv_text_two.getText().toString());
        assertEquals("Intro Maker", editor.tv_text_three.getText().toString());
        assertNotNull(editor.tv_one_anim);
        assertEquals(Arrays.asList("T1", "T2", "T3"), editor.fontNames);
        assertEquals(10000, editor.seekbarPlay.getMax());

        pickMusic();
        assertTrue(editor.viVideo.isPlaying());
        assertTrue(editor.mediaPlayer.isPlaying());

        tap(R.id.iv_menubar_pause);
        assertFalse(editor.viVideo.isPlaying());
        assertFalse(editor.mediaPlayer.isPlaying());
        assertEquals(View.VISIBLE, editor.tv_text_one.getVisibility());
        assertEquals(View.VISIBLE, editor.tv_text_three.getVisibility());
        Object paused = editor.tv_one_anim;

        tap(R.id.iv_menubar_pause);
        assertTrue(editor.viVideo.isPlaying());
        assertNotSame(paused, editor.tv_one_anim);
        assertTrue(editor.mediaPlayer.isPlaying());

        tap(R.id.iv_menubar_pause);
        assertFalse(editor.viVideo.isPlaying());
        assertFalse(editor.mediaPlayer.isPlaying());
    }

    /** Job 1: a drag on the seek bar seeks, the time label follows, and a text shows only inside its window (2 s to 8 s). */
    @Test
    public void seekingMovesTheVideoTheTimeLabelAndEachTextsWindow() {
        tap(R.id.iv_menubar_pause);
        SeekBar bar = editor.seekbarPlay;
        editor.seekChangeListener.onProgressChanged(bar, 1000, true);
        assertEquals(1000, editor.viVideo.getCurrentPosition());
        assertEquals("01:00", editor.tvVideoCurrentDur.getText().toString());
        assertEquals(View.INVISIBLE, editor.tv_text_one.getVisibility());
        editor.seekChangeListener.onProgressChanged(bar, 5000, true);
        assertEquals("05:00", editor.tvVideoCurrentDur.getText().toString());
        assertEquals(View.VISIBLE, editor.tv_text_one.getVisibility());
        assertEquals(View.VISIBLE, editor.tv_text_three.getVisibility());
        editor.seekChangeListener.onProgressChanged(bar, 9000, true);
        assertEquals(View.INVISIBLE, editor.tv_text_two.getVisibility());
        // Milliseconds under 100 keep their leading zero.
        editor.seekChangeListener.onProgressChanged(bar, 3003, true);
        assertEquals("03:00", editor.tvVideoCurrentDur.getText().toString());
        editor.seekChangeListener.onProgressChanged(bar, 7043, true);
        assertEquals("07:04", editor.tvVideoCurrentDur.getText().toString());
    }

    /** Job 2: picking the second text and typing changes that text only, in the preview and in the exported hint. */
    @Test
    public void typingChangesThePickedText() {
        MenubarTextFragment menu = openTextMenu();
        assertEquals("Welcome", menu.etEditText.getText().toString());
        click(menu.getView().findViewById(R.id.tv_textbar_text_two));
        assertEquals("to", menu.etEditText.getText().toString());
        menu.etEditText.setText("Hello there");
        assertEquals("Hello there", editor.tv_text_two.getText().toString());
        assertEquals("Hello there", editor.textItems.get(1).hint);
        assertEquals("Welcome", editor.tv_text_one.getText().toString());
        assertEquals("Welcome", editor.textItems.get(0).hint);
    }

    /** Job 3: adding texts shows each with its slider label and fills the fields the export reads. */
    @Test
    public void addedTextsAppearWithTheirLabelsAndExportValues() {
        MenubarTextFragment menu = openTextMenu();
        View add = menu.getView().findViewById(R.id.iv_add_text);
        click(add);
        click(add);
        click(add);
        assertEquals(6, editor.textItems.size());
        assertEquals(Arrays.asList("T1", "T2", "T3", "T4", "T5", "T6"), editor.fontNames);
        assertEquals(View.GONE, add.getVisibility());
        assertEquals(View.VISIBLE, editor.tv_text_six.getVisibility());
        assertEquals("Text", editor.tv_text_six.getText().toString());
        assertEquals("Text", menu.etEditText.getText().toString());
        for (int i = 3; i < 6; i++) {
            assertEquals("Text", editor.textItems.get(i).hint);
            assertEquals("Aileron-Regular.ttf", editor.textItems.get(i).defaultFont);
            assertEquals("((w-text_w)/2)", editor.textItems.get(i).colorHex);
            assertTrue(editor.textItems.get(i).rotation > 0);
        }
        menu.etEditText.setText("Sixth");
        assertEquals("Sixth", editor.textItems.get(5).hint);
        assertEquals("Text", editor.textItems.get(4).hint);
    }

    /** Inside text four's window and before text five's, four shows and five hides, with five texts and with six. */
    @Test
    public void textsFourToSixShowOnlyInsideTheirWindows() {
        View add = openTextMenu().getView().findViewById(R.id.iv_add_text);
        click(add);
        click(add);
        tap(R.id.iv_menubar_pause);
        for (int texts = 5; texts <= 6; texts++) {
            if (texts == 6) {
                click(add);
            }
            for (int i = 3; i < texts; i++) {
                editor.textItems.get(i).letterSpacing = i == 3 ? 2f : 6f;
                editor.textItems.get(i).shadowDy = 1f;
                editor.textItems.get(i).strokeAlpha = 7f;
            }
            editor.seekChangeListener.onProgressChanged(editor.seekbarPlay, 3000, true);
            assertEquals(View.VISIBLE, editor.tv_text_four.getVisibility());
            assertEquals(View.INVISIBLE, editor.tv_text_five.getVisibility());
        }
    }

    /** Progress callbacks inside the music's start or stop window act once; a start by setPlaying(true) pauses on the next tap. */
    @Test
    public void musicMarksActOnceAndARestartPausesOnTheNextTap() throws IOException {
        pickMusic();
        editor.seekChangeListener.onProgressChanged(editor.seekbarPlay, 100, true);
        editor.seekChangeListener.onProgressChanged(editor.seekbarPlay, 200, true);
        assertTrue(editor.mediaPlayer.isPlaying());
        editor.seekChangeListener.onProgressChanged(editor.seekbarPlay, 9800, true);
        assertFalse(editor.mediaPlayer.isPlaying());

        tap(R.id.iv_menubar_pause);
        editor.setPlaying(true);
        assertTrue(editor.viVideo.isPlaying());
        tap(R.id.iv_menubar_pause);
        assertFalse(editor.viVideo.isPlaying());
    }

    /** Job 4: the size and spacing bars change the picked text's preview and its export values. */
    @Test
    public void sizeAndSpacingBarsChangeThePickedText() {
        MenubarTextFragment menu = openTextMenu();
        click(menu.getView().findViewById(R.id.tv_textbar_text_three));
        // The spacing bar ends where its listener's bands do.
        menu.sbTextSpace.setProgress(menu.sbTextSpace.getMax());
        assertEquals("30", editor.textItems.get(2).defaultSpacing);
        menu.sbTextSize.setProgress(25);
        // 25 * 2 = 50 at divisor 2 (a normal screen): preview 25 sp, export size from the 1280-wide table
        assertEquals(25f, editor.textItems.get(2).yPosition, 0f);
        assertEquals(85f, editor.textItems.get(2).rotation, 0f);
        assertEquals("25", editor.textItems.get(2).defaultSize);
        assertEquals("25", menu.tvSizeOutput.getText().toString());
        assertEquals(30f, editor.textItems.get(0).yPosition, 0f);
        menu.sbTextSpace.setProgress(12);
        assertEquals("12", menu.tvSpacingOutput.getText().toString());
        assertEquals("12", editor.textItems.get(2).defaultSpacing);
        assertEquals(3.6f, editor.tv_text_three.getLetterSpacing(), 0.001f);
    }

    /** Job 5: each arrow tap moves the picked text one step and rewrites its x/y expressions; holding repeats. */
    @Test
    public void arrowsMoveThePickedTextAndItsExpressions() throws InterruptedException {
        MenubarTextFragment menu = openTextMenu();
        click(menu.getView().findViewById(R.id.tv_textbar_text_two));
        float y = editor.tv_text_two.getY();
        float x = editor.tv_text_two.getX();
        // With the menu open the preview keeps its size, and the text shows where the export draws it.
        View preview = (View) editor.viVideo.getParent();
        assertEquals(editor.previewHeight, preview.getHeight(), 0f);
        assertEquals(0.4545f, y / preview.getHeight(), 0.02f);
        float step = editor.tv_text_two.getHeight() * 0.03f;
        assertTrue(step > 0);
        click(menu.getView().findViewById(R.id.iv_logo_down_move));
        assertEquals(y + step, editor.tv_text_two.getY(), 0.01f);
        String down = editor.textItems.get(1).shadowColor;
        assertTrue(down, down.matches("\\(h\\*-?0\\.\\d+\\)"));
        // the share of the video height is the preview's
        assertEquals(editor.tv_text_two.getY() / preview.getHeight(), Float.parseFloat(down.substring(3, down.length() - 1)), 0.005f);
        click(menu.getView().findViewById(R.id.iv_logo_right_move));
        assertEquals(x + step, editor.tv_text_two.getX(), 0.01f);
        assertTrue(editor.textItems.get(1).colorHex, editor.textItems.get(1).colorHex.matches("\\(\\(w\\)\\*0\\.\\d+\\)"));

        View up = menu.getView().findViewById(R.id.iv_logo_top_move);
        up.performLongClick();
        for (int i = 0; i < 20 && editor.tv_text_two.getY() >= y - step; i++) {
            Thread.sleep(100);
            idle(10);
        }
        up.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertFalse(AppPaths.moveRepeatActive);
        assertTrue(editor.tv_text_two.getY() < y - step);
    }

    /** Job 6: the text menu closes with Cancel and opens again. */
    @Test
    public void textMenuOpensAgainAfterCancel() {
        MenubarTextFragment menu = openTextMenu();
        assertTrue(menu.isVisible());
        click(menu.getView().findViewById(R.id.tv_cancel));
        idle(200);
        assertFalse(menu.isAdded());
        assertNull(editor.activeFragment);
        MenubarTextFragment again = openTextMenu();
        assertTrue(again != menu && again.isVisible());
    }

    /** Job 7: back asks first; No stays, Yes releases the music player and closes the editor. */
    @Test
    public void backAsksThenReleasesThePlayerAndLeaves() throws IOException {
        pickMusic();
        assertNotNull(editor.mediaPlayer);

        editor.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("All Editing will be lost!! Do you really want to go back?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(100);
        assertFalse(editor.isFinishing());

        tap(R.id.iv_back);
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        assertNull(editor.mediaPlayer);
        assertTrue(editor.isFinishing());
    }

    /**
     * A view narrower than its parent, played with its pivot left to the builder, comes in
     * to its place and goes out from it with each slide and bounce right or left.
     */
    @Test
    public void sidewaysAnimationsOfAViewWithItsDefaultPivotStartAndEndInPlace() {
        FrameLayout parent = new FrameLayout(editor);
        View view = new View(editor);
        parent.addView(view, new FrameLayout.LayoutParams(200, 50));
        parent.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 720, 400);
        for (int pos : new int[]{1, 2, 8, 9}) {
            AnimationHelper.with(AnimationMapper.getInstance().toAnimation(1, pos)).playOn(view);
            idle(1100);
            assertEquals("in " + pos, 0f, view.getTranslationX(), 0f);
            AnimationHelper.AnimationController out = AnimationHelper.with(AnimationMapper.getInstance().toAnimation(2, pos)).playOn(view);
            assertEquals("out " + pos, 0f, view.getTranslationX(), 0f);
            out.stop(true);
        }
    }
}
