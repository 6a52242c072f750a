package com.eldetix.selvolor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;


import com.eldetix.selvolor.AppVideos.Activities.EditActivity;
import com.eldetix.selvolor.AppVideos.Fragments.MenuTextFontSubFragment;
import com.eldetix.selvolor.AppVideos.Fragments.MenuTextShadowSubFragment;
import com.eldetix.selvolor.AppVideos.Fragments.MenuTextStrokeSubFragment;
import com.eldetix.selvolor.AppVideos.Fragments.MenubarTextFragment;
import com.eldetix.selvolor.utils1.GradientView;

import app.selvolor.util.AppPaths;
import model.text.TextStyleConfig;
import ui.text.menu.TextColorFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * The text menu's font, colour, stroke and shadow sub-menus, driven as a user does: the editor is
 * opened from the dashboard's intent, the text menu from the menu bar, text 2 is picked, then a
 * sub-menu icon is tapped and its controls touched. Each job must change text 2 only, on screen and
 * in the item the export reads.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = ProbedMetadataRetriever.class)
public class EditorStyleTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private EditActivity editor;
    private MenubarTextFragment menu;
    private TextStyleConfig one;
    private TextStyleConfig two;

    @Before
    public void openTextMenuOnTextTwo() {
        DeviceMedia.install();
        editor = DashboardTest.openEditorOnFirstTemplate();
        tap(editor.findViewById(R.id.iv_menubar_text));
        menu = (MenubarTextFragment) editor.activeFragment;
        tap(menu.tvTextTwo);
        one = editor.textItems.get(0);
        two = editor.textItems.get(1);
    }

    @Test
    public void aFontTappedInThePickerSetsTheChosenTextsTypefaceAndExportFont() {
        Typeface before = editor.tv_text_one.getTypeface();
        String fontOne = one.defaultFont;
        tap(menu.ivMenuFonts);
        ListView wheel = ((MenuTextFontSubFragment) menu.subFragment).mPickerUI.listView;
        // Rows 0 and 1 are padding; row 3 is the second name, "AlexBrush-Regular".
        touch(wheel, 5, wheel.getChildAt(3 - wheel.getFirstVisiblePosition()).getTop() + 5);

        assertEquals("AlexBrush-Regular.ttf", two.defaultFont);
        assertNotSame(before, editor.tv_text_two.getTypeface());
        assertEquals(fontOne, one.defaultFont);
        assertSame(before, editor.tv_text_one.getTypeface());
    }

    @Test
    public void aColourPickedOnThePanelColoursTheChosenTextAndKeepsItPerText() {
        int textOneColour = editor.tv_text_one.getCurrentTextColor();
        tap(menu.ivMenuAdjustColor);
        GradientView panel = ((TextColorFragment) menu.subFragment).topGradient;
        // The panel opens on text 2's colour, so a hue picked at the top keeps its brightness.
        touch(panel, panel.getWidth() / 3f, 0);

        int picked = Color.HSVToColor(new float[]{120f, 1f, 1f});
        assertEquals(picked, editor.tv_text_two.getCurrentTextColor());
        assertEquals(picked, two.width);
        assertEquals(textOneColour, editor.tv_text_one.getCurrentTextColor());

        tap(menu.tvTextOne);
        tap(menu.tvTextTwo);
        tap(menu.ivMenuAdjustColor);
        panel = ((TextColorFragment) menu.subFragment).topGradient;
        float[] shown = new float[3];
        Color.colorToHSV(picked, shown);
        assertEquals(shown[0], panel.hsv[0], 0.5f);
        assertEquals(shown[2], panel.brightnessView.hsv[2], 0.01f);
    }

    @Test
    public void theStrokeBarAndItsColourOutlineTheChosenTextOnly() {
        int textColour = editor.tv_text_two.getCurrentTextColor();
        tap(menu.ivMenuStroke);
        MenuTextStrokeSubFragment stroke = (MenuTextStrokeSubFragment) menu.subFragment;
        drag(stroke.sbTextStroke, 0.2f, 0.4f);
        int width = stroke.sbTextStroke.getProgress();
        assertTrue(width > 0);
        assertEquals(String.valueOf(width), two.loopCount);
        assertEquals(width, two.defaultLineHeight, 0f);
        assertEquals(width, editor.tv_text_two.strokeWidth, 0f);
        assertEquals(String.valueOf(width), stroke.tvTextStrokeOutput.getText().toString());
        // The stroke bar leaves the text's own colour as it was.
        assertEquals(textColour, editor.tv_text_two.getCurrentTextColor());
        assertEquals(textColour, two.width);

        tap(stroke.ivStrokeColor);
        touch(stroke.mTop, stroke.mTop.getWidth() * 5 / 6f, 0);
        int picked = Color.HSVToColor(new float[]{300f, 1f, stroke.mBottom.hsv[2]});
        assertEquals(picked, two.defaultColor);
        assertEquals(Integer.valueOf(picked), editor.tv_text_two.strokeColor);
        assertEquals("1", one.loopCount);
        assertNotEquals(picked, one.defaultColor);
    }

    @Test
    public void theShadowArrowsOpacityAndColourMoveAndTintTheChosenTextsShadow() throws InterruptedException {
        tap(menu.ivMenuShadow);
        MenuTextShadowSubFragment shadow = (MenuTextShadowSubFragment) menu.subFragment;
        float step = editor.tv_text_two.getHeight() * editor.endTime;
        assertTrue(step > 0);

        tap(shadow.ivTextShadowMoveRight);
        float first = two.scale;
        tap(shadow.ivTextShadowMoveRight);
        assertEquals(first + step, two.scale, 0.001f);
        assertEquals("(+4+" + two.scale + ")", two.textAlignment);
        assertEquals(two.scale, editor.tv_text_two.getShadowDx(), 0.001f);
        assertEquals("+0", one.textAlignment);
        // A left step back is exported in the same form, the offset the preview shows.
        tap(shadow.ivTextShadowMoveLeft);
        assertEquals(first, two.scale, 0.001f);
        assertEquals("(+4+" + two.scale + ")", two.textAlignment);

        // Held down, the arrow repeats every 100 ms until it is let go.
        tap(shadow.ivTextShadowMoveDown);
        float down = two.xPosition;
        shadow.ivTextShadowMoveDown.performLongClick();
        Thread.sleep(450);
        release(shadow.ivTextShadowMoveDown);
        Thread.sleep(150);
        idle();
        assertTrue(two.xPosition >= down + 2 * step);
        assertEquals(String.valueOf(two.xPosition), two.textCase);
        assertEquals(two.xPosition, editor.tv_text_two.getShadowDy(), 0.001f);

        drag(shadow.sbShadowOpacity, 0.9f, 0.5f);
        int opacity = shadow.sbShadowOpacity.getProgress();
        assertTrue(opacity < 100);
        assertEquals(String.valueOf(opacity), two.durationText);
        assertEquals((int) (255 * (opacity / 100f)), Color.alpha(two.offsetX));
        assertEquals(two.offsetX, editor.tv_text_two.getShadowColor());

        tap(shadow.ivShadowColor);
        touch(shadow.mTop, 0, 0);
        int red = Color.HSVToColor(new float[]{0f, 1f, shadow.mBottom.hsv[2]});
        assertEquals(Color.argb((int) (255 * (opacity / 100f)), Color.red(red), Color.green(red), Color.blue(red)), two.offsetX);
        assertEquals(two.offsetX, editor.tv_text_two.getShadowColor());
        assertEquals(-30, one.offsetX);
        assertEquals("100", one.durationText);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** A click as butterknife's debouncing listeners take it, then the posted work runs. */
    private static void tap(View view) {
        view.performClick();
        idle();
    }

    /** A finger down and up at (x, y) of the view. */
    private static void touch(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    private static void release(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    /** A finger pressed at one fraction of the bar's width and lifted at another. */
    private static void drag(SeekBar bar, float from, float to) {
        long now = SystemClock.uptimeMillis();
        float y = bar.getHeight() / 2f;
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bar.getWidth() * from, y, 0));
        // In the scrolling menu the bar starts tracking on the first move past the touch slop.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 25, MotionEvent.ACTION_MOVE, bar.getWidth() * (from + to) / 2, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, bar.getWidth() * to, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, bar.getWidth() * to, y, 0));
        idle();
    }

    @Test
    public void aHeldArrowWhoseGestureIsCancelledStopsMovingTheTextAndItsShadow() throws InterruptedException {
        menu.ivTextMoveTop.performLongClick();
        Thread.sleep(250);
        cancel(menu.ivTextMoveTop);
        assertFalse(AppPaths.moveRepeatActive);
        Thread.sleep(150);
        idle();
        float y = editor.tv_text_two.getY();
        Thread.sleep(300);
        idle();
        assertEquals(y, editor.tv_text_two.getY(), 0f);

        // The shadow's repeat runs while the flag is set (it soon meets the offset limit).
        tap(menu.ivMenuShadow);
        MenuTextShadowSubFragment shadow = (MenuTextShadowSubFragment) menu.subFragment;
        shadow.ivTextShadowMoveDown.performLongClick();
        Thread.sleep(150);
        cancel(shadow.ivTextShadowMoveDown);
        assertFalse(AppPaths.longPressActive);
    }

    private static void cancel(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 1, 1, 0));
    }
}
