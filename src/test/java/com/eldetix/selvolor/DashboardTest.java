/*
 * Robolectric tests of the path from the dashboard's template list into the editor. Each test
 * builds the dashboard activity, clicks a row's layout, takes the intent the click started from
 * the shadow application, and builds the EditActivity from that intent. The static helper does the
 * same for row 0 and then prepares the editor's videos, so other test classes can start from an
 * opened editor. DeviceMedia.install runs before each test so storage, codecs and media lengths
 * are in place.
 */
package com.eldetix.selvolor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eldetix.selvolor.AppDashboard.Activities.DashBoardActivity;
import com.eldetix.selvolor.AppVideos.Activities.EditActivity;
import com.eldetix.selvolor.utils1.MagicTextview;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProbedMetadataRetriever.class)
public class DashboardTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // This clears the record of prepared VideoViews and re-registers storage, decoder and
        // media-length stubs, which both the tests and the helper rely on.
        DeviceMedia.install();
    }

    /** The editor as a tap on the dashboard's first template opens it, with its video prepared. */
    static EditActivity openEditorOnFirstTemplate() {
        DashBoardActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        RecyclerView list = dashboard.findViewById(R.id.recyclerView);
        // The view holder for position 0 exists only because setup() has laid out the list.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.relativeLayout).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        EditActivity editor = Robolectric.buildActivity(EditActivity.class, intent).setup().get();
        // This runs work the editor posted during its first 100 ms, so its VideoView has a path
        // and a prepared listener before prepareVideos looks for them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        DeviceMedia.prepareVideos(editor);
        // This lets work posted by the onPrepared callback run before the editor is returned.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return editor;
    }

    @Test
    public void tappingATemplateOpensTheEditorOnItsCopiedVideo() throws IOException {
        DashBoardActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        RecyclerView list = dashboard.findViewById(R.id.recyclerView);
        assertEquals(10, list.getAdapter().getItemCount());
        // Position 2 is the third row, so its copied video should match R.raw.intro_3.
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(2);
        assertEquals("Intro Video 3", ((TextView) row.itemView.findViewById(R.id.textView)).getText().toString());
        row.itemView.findViewById(R.id.relativeLayout).performClick();

        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), intent.getComponent().getClassName());
        File copy = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "myfile.mp3");
        assertEquals(copy.getAbsolutePath(), intent.getStringExtra("url"));
        // A default of -1 makes a missing extra fail instead of passing as 0.
        assertEquals(0, intent.getIntExtra("picture_id", -1));
        try (InputStream raw = app.getResources().openRawResource(R.raw.intro_3)) {
            // Comparing all the bytes proves the copy is exact, not just that the file exists.
            assertArrayEquals(raw.readAllBytes(), Files.readAllBytes(copy.toPath()));
        }

        EditActivity editor = Robolectric.buildActivity(EditActivity.class, intent).setup().get();
        // This runs every pending main-looper task, so the video path is read after the editor has
        // handled the intent.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(copy.getAbsolutePath(), shadowOf(editor.viVideo).getVideoPath());
        assertEquals("Welcome", editor.tv_text_one.getText().toString());
    }

    /** A text the editor's layout gives a text view is spaced once and read back as written. */
    @Test
    public void theEditorsLayoutTextsAreSpacedOnceAndReadBackAsWritten() {
        DashBoardActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        View layout = LayoutInflater.from(dashboard).inflate(R.layout.activity_edit, null);
        MagicTextview text = layout.findViewById(R.id.tv_text_three);
        String written = app.getString(R.string.template_text_three);
        // getText reads back the written string, while length() below also counts the inserted
        // spaces, so a five-letter text has length 9.
        assertEquals(written, text.getText().toString());
        // A scaled space between each two letters, and no more.
        assertEquals(written.length() * 2 - 1, text.length());
    }
}
