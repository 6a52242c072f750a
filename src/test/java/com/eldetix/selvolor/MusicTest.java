/*
 * Tests the music screen and its hand-off to the editor, using Robolectric for the UI and the
 * host's ffmpeg both to make test audio and to measure what the screen writes. A test picks a
 * category, taps a row, cuts a range with the slider's thumbs and sets the volume. done then taps
 * Done and idles the main looper until the screen finishes, and the returned final_music.mp3 is
 * checked for duration and mean volume against its source. MediaStoreProvider stands for the
 * device's media store in the My Music list. Other tests cover preview, microphone recording, low
 * storage, skipping, the progress timer, and the editor's time rows in a decimal-comma locale.
 */
package com.eldetix.selvolor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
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
import android.webkit.MimeTypeMap;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eldetix.selvolor.AppVideos.Activities.EditActivity;
import com.eldetix.selvolor.AppVideos.Activities.MusicActivity;
import com.waynell.videorangeslider.RangeSlider;

import app.media.util.ProgressTimer;
import app.selvolor.ui.RangeSeekBarIndicator;
import app.music.ui.RangeSliderAdapter;
import model.text.TextStyleConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProbedMetadataRetriever.class)
public class MusicTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        DeviceMedia.install();
        // Storage permissions are granted up front so the screens' permission checks pass; only
        // the recording tests add RECORD_AUDIO.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Beats lists the copied tracks; cut 3..8 s at a fifth of the volume; the editor takes it. */
    @Test
    public void beatsTrackCutAndVolumeSetReachesTheEditor() throws Exception {
        EditActivity editor = openEditor();
        MusicActivity music = openMusic(editor);
        // Category 2 lists ten tracks, and the file behind row 4 must equal the raw resource
        // intro_audio_1005 byte for byte, so the tracks are copied from raw resources into
        // external storage.
        tapCategory(music, 2);
        assertEquals(View.VISIBLE, music.clMusicSubCategory.getVisibility());
        assertEquals(10, music.rvMusicSubCategory.getAdapter().getItemCount());
        File track = new File(Environment.getExternalStorageDirectory(), "PriyankaChopra/4.mp3");
        try (java.io.InputStream raw = app.getResources().openRawResource(R.raw.intro_audio_1005)) {
            assertTrue(java.util.Arrays.equals(raw.readAllBytes(), Files.readAllBytes(track.toPath())));
        }
        // Adding the row opens the cutter showing the track's whole length of 12 s.
        row(music, 4).findViewById(R.id.iv_music_add).performClick();
        assertEquals(View.VISIBLE, music.clMusicCutter.getVisibility());
        assertEquals("00:12", music.tvTotalAudioTime.getText().toString());

        // Cutting 3 to 8 s leaves 5 s, so the result's probed duration in milliseconds must be
        // 5000 within 100.
        dragThumbs(music.slider, 3, 8);
        assertEquals("00:03", music.tvStartAudio.getText().toString());
        assertEquals("00:08", music.tvEndAudio.getText().toString());
        // A fifth of the bar's maximum must lower the level by 20 * log10(0.2), about -13.98 dB,
        // against the source segment meanVolume(track, 3, 5) reads: 5 s from 3 s.
        setVolume(music, music.sbMusicVolume.getMax() / 5);

        File result = done(music);
        assertEquals(5000, Integer.parseInt(DeviceMedia.probe(result.getPath(), "format=duration", true)), 100);
        assertEquals(20 * Math.log10(0.2), meanVolume(result.getPath()) - meanVolume(track.getPath(), 3, 5), 1.0);

        // receiveResult matches the music screen's result to the editor's pending start and calls
        // the editor's onActivityResult; the idle runs what that posts.
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivity(), Activity.RESULT_OK, shadowOf(music).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        // The editor adds a time row labelled M1 for the music and mutes the video's own sound;
        // the volume is read by reflection from viVideo.
        assertTrue(editor.fontNames.contains("M1"));
        assertEquals(0f, (float) ReflectionHelpers.getField(editor.viVideo, "volume"), 0f);
        assertEquals(DataSource.toDataSource(editor, Uri.parse("file:///" + result.getPath())), shadowOf(editor.mediaPlayer).getDataSource());
        // the music was started with the video (this looper's run plays it through)
        assertTrue(editor.viVideo.isPlaying());
        assertTrue(editor.mediaPlayer.getCurrentPosition() > 0);
        // what the export reads: the music's file, that it is added, and its start and end marks
        assertEquals(result.getPath(), editor.textItems.get(0).note);
        assertTrue(editor.textItems.get(0).isLocked());
        assertEquals(0f, editor.textItems.get(0).spacing, 0f);
        // opacity is the music's end mark: the video duration in whole seconds, so a 10500 ms
        // video gives 10.
        assertEquals((int) (editor.videoDuration / 1000), editor.textItems.get(0).opacity, 0f);
    }

    /** An mp3 the device's media store lists under My Music, kept whole at half volume. */
    @Test
    public void myMusicListsTheDevicesMp3AndItsWholeLengthGetsTheVolume() throws Exception {
        File song = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), "song.mp3");
        song.getParentFile().mkdirs();
        // Makes a 125 s, 440 Hz tone at 32 kb/s in the public Music folder; 125 s shows in the
        // list as 02:05.
        ffmpeg("-f", "lavfi", "-i", "sine=frequency=440:duration=125", "-b:a", "32k", song.getPath());
        // The provider answers queries to MediaStore.AUTHORITY; the ogg row must not be listed,
        // which leaves one row.
        MediaStoreProvider store = Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        store.add(7, "My Song", song.getPath(), "audio/mpeg");
        store.add(8, "A Ringtone", song.getPath() + ".ogg", "audio/ogg");
        // Robolectric's MimeTypeMap starts without mappings, so mp3 is registered as audio/mpeg
        // here.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("mp3", "audio/mpeg");

        MusicActivity music = Robolectric.buildActivity(MusicActivity.class).setup().get();
        tapCategory(music, 1);
        assertEquals(1, music.rvMusicSubCategory.getAdapter().getItemCount());
        assertEquals("My Song", ((TextView) row(music, 0).findViewById(R.id.tv_music_name)).getText().toString());
        assertEquals("02:05", ((TextView) row(music, 0).findViewById(R.id.tv_music_duration)).getText().toString());
        row(music, 0).findViewById(R.id.iv_music_add).performClick();
        // Mute sets both the bar and the screen's volume to 0 before the half-volume drag, so the
        // final level comes from setVolume.
        music.findViewById(R.id.iv_speaker_mute).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, music.sbMusicVolume.getProgress());
        assertEquals(0f, music.volume, 0f);
        setVolume(music, music.sbMusicVolume.getMax() / 2);

        File result = done(music);
        // Without a cut the whole length is kept, so the result's duration must match the song's
        // within 100 ms.
        assertEquals(Integer.parseInt(DeviceMedia.probe(song.getPath(), "format=duration", true)),
                Integer.parseInt(DeviceMedia.probe(result.getPath(), "format=duration", true)), 100);
        // share is worked out the same way as the volume that was set, with integer halving; for a
        // maximum of 100 it is 0.5, about -6.02 dB.
        float share = (music.sbMusicVolume.getMax() / 2) / (float) music.sbMusicVolume.getMax();
        assertEquals(20 * Math.log10(share), meanVolume(result.getPath()) - meanVolume(song.getPath()), 1.0);
    }

    /** A row plays its track and a second tap stops it; the cutter's own play stops at the range end and rewinds to its start. */
    @Test
    public void previewFromTheRowAndInTheCutterStaysInTheRange() {
        MusicActivity music = Robolectric.buildActivity(MusicActivity.class).setup().get();
        tapCategory(music, 2);
        // A play tap on row 1 starts the adapter's own player on that row's file; a second tap
        // stops it and leaves it IDLE.
        row(music, 1).findViewById(R.id.iv_music_play).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowMediaPlayer rowPlayer = shadowOf(music.songAdapter.player);
        assertTrue(music.songAdapter.player.isPlaying());
        assertEquals(DataSource.toDataSource(music, Uri.parse("file:///" + music.songs.get(1).path)), rowPlayer.getDataSource());
        assertTrue(music.songs.get(1).path.endsWith("PriyankaChopra/1.mp3"));
        row(music, 1).findViewById(R.id.iv_music_play).performClick();
        assertFalse(music.songAdapter.isPlaying);
        assertEquals(ShadowMediaPlayer.State.IDLE, rowPlayer.getState());

        row(music, 1).findViewById(R.id.iv_music_add).performClick();
        // In the cutter, cut 2 to 5 s and play. After 7 s of looper time, playback has passed the
        // 5 s end, stopped, and rewound to the 2000 ms start, and the play bar is back at 2.
        dragThumbs(music.slider, 2, 5);
        music.findViewById(R.id.iv_playAudio).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(music.mediaPlayer.isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertFalse(music.mediaPlayer.isPlaying());
        assertEquals(2000, music.mediaPlayer.getCurrentPosition());
        assertEquals(2, music.sbplayAudio.getProgress());
        // Playing again from 2 s for 1.5 s reaches 3.5 s, which the bar shows as 3.
        music.findViewById(R.id.iv_playAudio).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(music.mediaPlayer.isPlaying());
        assertEquals(3, music.sbplayAudio.getProgress());
    }

    /** Record asks for the microphone, records to the cache, stops, and the take goes through the cutter to final_music.mp3. */
    @Test
    public void recordingAVoiceTrackAsksThePermissionAndIsCut() throws Exception {
        MusicActivity music = Robolectric.buildActivity(MusicActivity.class).setup().get();
        tapCategory(music, 0);
        // Category 0 is recording; without RECORD_AUDIO it requests that permission with code 45.
        // The test grants it and reports the result itself, 0 being PERMISSION_GRANTED.
        ShadowActivity.PermissionsRequest request = shadowOf(music).getLastRequestedPermission();
        assertEquals(45, request.requestCode);
        assertEquals(Manifest.permission.RECORD_AUDIO, request.requestedPermissions[0]);
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        music.onRequestPermissionsResult(45, request.requestedPermissions, new int[]{0});

        // Once granted, the record dialog shows. Its first record tap starts the recorder on a
        // file in the cache named like recordingPath, and Done stays hidden while recording.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.iv_record).performClick();
        ShadowMediaRecorder recorder = shadowOf(music.recorder);
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.getState());
        assertEquals(new File(music.getCacheDir(), new File(music.recordingPath).getName()).getPath(), recorder.getOutputPath());
        assertEquals(View.GONE, dialog.findViewById(R.id.iv_done).getVisibility());
        // the device's part: the microphone's six seconds land in the recorder's file (3GP, as
        // recorded; the host's ffmpeg has no AMR encoder, so AAC stands in for it)
        ffmpeg("-f", "lavfi", "-i", "sine=frequency=440:duration=6", "-ac", "1", "-ar", "8000", "-c:a", "aac", "-f", "3gp", recorder.getOutputPath());
        // The second record tap stops the recording, leaves music.recorder null, and shows Done.
        dialog.findViewById(R.id.iv_record).performClick();
        assertNull(music.recorder);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.iv_done).getVisibility());

        // Done closes the dialog and loads the take into the cutter as Recorded Audio; cutting 1
        // to 4 s gives about 3000 ms.
        dialog.findViewById(R.id.iv_done).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("Recorded Audio", music.tvSongName.getText().toString());
        dragThumbs(music.slider, 1, 4);
        File result = done(music);
        // 8 kHz mp3 frames are 72 ms long, and each of the two encodes pads one
        assertEquals(3000, Integer.parseInt(DeviceMedia.probe(result.getPath(), "format=duration", true)), 200);
    }

    /** With no room for the take, Record says so and does not start the recorder. */
    @Test
    public void recordingWithoutRoomSaysSoAndDoesNotRecord() {
        // 1 << 20 blocks with none free or available leaves no room on external storage.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, 0, 0);
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        MusicActivity music = Robolectric.buildActivity(MusicActivity.class).setup().get();
        tapCategory(music, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_record).performClick();
        assertEquals("Space is not enough in your device", ShadowToast.getTextOfLatestToast());
        assertFalse(music.isRecording);
        // The recorder has its data source configured but was never started.
        assertEquals(ShadowMediaRecorder.STATE_DATA_SOURCE_CONFIGURED, shadowOf(music.recorder).getState());
    }

    /** Skip hands the editor nothing. */
    @Test
    public void skipReturnsNothing() {
        MusicActivity music = Robolectric.buildActivity(MusicActivity.class).setup().get();
        // Skip must finish with RESULT_CANCELED and no result intent.
        music.findViewById(R.id.tv_skip).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(music.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(music).getResultCode());
        assertNull(shadowOf(music).getResultIntent());
    }

    private EditActivity openEditor() {
        return DashboardTest.openEditorOnFirstTemplate();
    }

    /** Taps the editor's music button and opens the screen it starts for a result. */
    private MusicActivity openMusic(EditActivity editor) {
        // The empty loop drains every earlier start-for-result intent, so the peek below sees only
        // the one the music button makes.
        while (shadowOf(editor).getNextStartedActivityForResult() != null) {
        }
        editor.findViewById(R.id.iv_menubar_audio).performClick();
        ShadowActivity.IntentForResult started = shadowOf(editor).peekNextStartedActivityForResult();
        // 77 is the request code that the editor's onActivityResult receives for music.
        assertEquals(77, started.requestCode);
        assertEquals(MusicActivity.class.getName(), started.intent.getComponent().getClassName());
        // Building the music screen from the started intent passes it any extras the editor put
        // in.
        return Robolectric.buildActivity(MusicActivity.class, started.intent).setup().get();
    }

    private static void tapCategory(MusicActivity music, int position) {
        // A category is chosen by clicking its item's image; the idle runs the list updates the
        // click posts.
        music.rvMusicCategory.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_music_image).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View row(MusicActivity music, int position) {
        RecyclerView list = music.rvMusicSubCategory;
        // Exact specs of 720 by 4000 lay out enough rows for the holder at position to exist;
        // findViewHolderForAdapterPosition returns null for rows not laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Drags the left thumb, then the right one, to the given ticks, as a finger would. */
    private static void dragThumbs(RangeSlider slider, int left, int right) {
        // Pending looper work runs before the thumbs' positions and tickSpacing are read.
        shadowOf(Looper.getMainLooper()).idle();
        float spacing = slider.tickSpacing();
        // Each drag starts at the thumb's centre. The left target is half a thumb width plus left
        // ticks, the right one and a half widths plus right ticks; with thumbWidth 40 and spacing
        // 50, ticks 3 and 8 give x 170 and 460.
        drag(slider, slider.leftThumb.getLeft() + slider.thumbWidth / 2f, slider.thumbWidth / 2f + left * spacing);
        drag(slider, slider.rightThumb.getLeft() + slider.thumbWidth / 2f, slider.thumbWidth * 1.5f + right * spacing);
    }

    private static void drag(View view, float fromX, float toX) {
        long now = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        // dispatchTouchEvent sends the gesture through the view's normal touch path; the move and
        // up follow the down by 50 and 100 ms, all at half the view's height.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, toX, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, toX, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Moves the volume bar as the user's drag does. */
    private static void setVolume(MusicActivity music, int progress) {
        SeekBar bar = music.sbMusicVolume;
        // Only the listener is called, not setProgress, so the assert checks that the bar ends up
        // showing progress after the screen handles the drag.
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, progress, true);
        assertEquals(progress, bar.getProgress());
    }

    /** Taps Done and runs the main looper until the screen hands back its file. */
    private static File done(MusicActivity music) throws InterruptedException {
        // The Done tap starts the encode; the screen finishes once its file is written and hands
        // the path back in the path extra.
        music.findViewById(R.id.tv_done_music_cutter).performClick();
        idleUntil(music::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(music).getResultCode());
        String path = shadowOf(music).getResultIntent().getStringExtra("path");
        assertNotNull(path);
        assertEquals("final_music.mp3", new File(path).getName());
        assertTrue(new File(path).isFile());
        return new File(path);
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // A 60 s wall-clock limit. Between checks, the main looper runs so the screen's callbacks
        // from ffmpeg's thread are handled, then the thread sleeps 20 ms.
        long end = System.currentTimeMillis() + 60_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("ffmpeg did not finish in time");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static double meanVolume(String path, double... range) throws IOException, InterruptedException {
        // When range holds exactly two values, they are a start and a length in seconds, added
        // after the input so only that part is measured; any other count measures the whole file.
        List<String> cmd = new ArrayList<>(List.of("-hide_banner", "-i", path));
        if (range.length == 2) {
            cmd.addAll(List.of("-ss", String.valueOf(range[0]), "-t", String.valueOf(range[1])));
        }
        cmd.addAll(List.of("-af", "volumedetect", "-f", "null", "-"));
        // volumedetect reports mean_volume on stderr, which ffmpeg's helper merges into the
        // returned text.
        Matcher m = Pattern.compile("mean_volume: (-?[\\d.]+) dB").matcher(ffmpeg(cmd.toArray(new String[0])));
        assertTrue(m.find());
        return Double.parseDouble(m.group(1));
    }

    private static String ffmpeg(String... args) throws IOException, InterruptedException {
        // -y lets ffmpeg overwrite an existing output; stderr is merged so a non-zero exit puts
        // ffmpeg's full output in the assertion message.
        List<String> cmd = new ArrayList<>(List.of("ffmpeg", "-y"));
        cmd.addAll(List.of(args));
        Process process = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(process.getInputStream().readAllBytes());
        assertEquals(out, 0, process.waitFor());
        return out;
    }

    /** The device's media store: the rows its scanner keeps for audio files, filtered by the query's mime_type=?. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Each row holds its values in COLUMNS order.
         */
        private final List<Object[]> rows = new ArrayList<>();
        private static final String[] COLUMNS = {MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.ALBUM_ID, MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.ALBUM_KEY, MediaStore.Audio.Media.MIME_TYPE};

        void add(long id, String title, String path, String mimeType) {
            // Artist, album id and album key get fixed values; only id, title, path and mime type
            // vary from row to row.
            rows.add(new Object[]{id, title, "<unknown>", 1L, path, "key", mimeType});
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // A row is added only when the selection is exactly mime_type=? and the row's mime
            // type equals the first argument. The uri, projection and sort order are ignored, and
            // any other selection gets an empty cursor.
            MatrixCursor cursor = new MatrixCursor(COLUMNS);
            for (Object[] row : rows) {
                if ("mime_type=?".equals(selection) && row[6].equals(selectionArgs[0])) {
                    cursor.addRow(row);
                }
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /** The progress timer's first tick reports its start position plus the moment since, not clock time. */
    @Test
    public void theProgressTimersFirstTickReportsItsStartPosition() {
        ProgressTimer timer = new ProgressTimer();
        long[] reported = {-1};
        // The listener stores the reported time in a one-element array, since the lambda cannot
        // assign a local variable.
        timer.listener = time -> reported[0] = time;
        timer.startPosition = 5000;
        // The tick task is run once directly, with startPosition 5000, and must report about 5000
        // ms rather than a clock reading.
        timer.tickTask.run();
        assertEquals(5000, reported[0], 100);
    }

    /** The editor's time rows of text one and of the music keep a drag in a locale that writes a decimal comma. */
    @Test
    public void theEditorsTimeRowsKeepDragsInADecimalCommaLocale() {
        EditActivity editor = openEditor();
        // The music result gives the editor an M1 row beside text one's T1 row.
        editor.onActivityResult(77, Activity.RESULT_OK, new Intent().putExtra("path", new File(app.getCacheDir(), "tone.mp3").getPath()));
        shadowOf(Looper.getMainLooper()).idle();
        TextStyleConfig text = editor.textItems.get(0);
        // The previous default locale is saved here and restored in finally.
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            // On text one's row, the left thumb sets letterSpacing and the right one sets
            // strokeAlpha to its time less shadowDy. On the music row, they set spacing and
            // opacity. All must read 2.5, 7.5, 1.5 and 5.5 within 0.05 despite the German decimal
            // comma.
            RangeSeekBar row = timeRow(editor, "T1");
            slide(row, row.leftSeekBar, 2.5f);
            slide(row, row.rightSeekBar, 7.5f);
            assertEquals(2.5f, text.letterSpacing, 0.05f);
            assertEquals(7.5f - text.shadowDy, text.strokeAlpha, 0.05f);
            row = timeRow(editor, "M1");
            slide(row, row.leftSeekBar, 1.5f);
            slide(row, row.rightSeekBar, 5.5f);
            assertEquals(1.5f, text.spacing, 0.05f);
            assertEquals(5.5f, text.opacity, 0.05f);
        } finally {
            Locale.setDefault(locale);
        }
    }

    /** The editor's time row with the given label, laid out. */
    private static RangeSeekBar timeRow(EditActivity editor, String label) {
        // The row's adapter position is its label's index in fontNames; a label not in the list
        // gives -1 and no holder.
        editor.rvSliderItems.measure(0, 0);
        editor.rvSliderItems.layout(0, 0, 720, 400);
        RangeSeekBar bar = ((RangeSliderAdapter.RangeSliderHolder) editor.rvSliderItems
                .findViewHolderForAdapterPosition(editor.fontNames.indexOf(label))).rangeSlider;
        bar.layout(0, 0, 600, 60);
        return bar;
    }

    /** Drags one of the row's thumbs to the given second. */
    private static void slide(RangeSeekBar bar, RangeSeekBarIndicator thumb, float seconds) {
        // Same start and end x as ExportTest's drag, from the thumb's fraction and seconds /
        // maxValue of the line, sent through the spaced-out drag helper.
        drag(bar, bar.lineLeft + thumb.progress * bar.lineWidth, bar.lineLeft + seconds / bar.maxValue * bar.lineWidth);
    }
}
