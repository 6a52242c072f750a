/*
 * Lets the user pick an audio source, preview it, choose a start and end range and a volume, and
 * pass the result to AudioProcessor. The source can be a microphone recording, MP3s from the
 * device's media store, or bundled intro tracks copied to external storage. Three panels
 * (categories, song list, cutter) are shown one at a time, and back steps from cutter to list to
 * categories. Listener classes and adapters receive this activity and share its public fields:
 * range texts, volume, the player and the needsPrepare and isPlaying flags. onCreate must run
 * first because it sets audioManager, the screen size and the category grid, and openSong must run
 * before playPauseMusic or onClickDone, which rely on songPath.
 */
package com.eldetix.selvolor.AppVideos.Activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore.Audio.Media;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.eldetix.selvolor.R;
import com.skyfishjy.library.RippleBackground;
import com.waynell.videorangeslider.RangeSlider;

import app.music.listeners.EmptySeekBarListener;
import app.music.listeners.PlayerCompletionListener;
import app.music.listeners.PlayerPreparedListener;
import app.music.listeners.RangeSliderListener;
import app.music.listeners.VolumeSeekListener;
import app.media.AudioProcessor;
import app.music.ui.MusicAdapter;
import app.music.ui.MusicCategoryAdapter;
import app.selvolor.util.AppUtils;
import app.selvolor.util.ViewHelper;
import model.text.LabeledValue;
import model.text.SavedTextItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@SuppressLint("ResourceType")
public class MusicActivity extends AppCompatActivity {
    /**
     * Three fixed entries set in initCategoryList; Arrays.asList gives a fixed-size list.
     */
    public List<LabeledValue> categories;
    public String songPath;
    public int screenWidth;
    public int screenHeight;
    /**
     * Set only by openMyMusic and openMyMusicList, each of which also calls setupSongList, so
     * songAdapter is non-null whenever showCategories sees this flag true.
     */
    public boolean isMyMusicMode = false;
    /**
     * Becomes true only after recorder.prepare and start both succeed, so a failed start leaves
     * the record button ready to try again.
     */
    public boolean isRecording = false;
    public MediaRecorder recorder;
    /**
     * Shared list that loadDeviceSongs and loadIntroSongs each clear and refill before
     * setupSongList hands it to a new MusicAdapter.
     */
    public List<SavedTextItem> songs = new ArrayList<>();
    public MusicAdapter songAdapter;
    public ConstraintLayout clMusicCategory, clMusicSubCategory, clMusicCutter;
    public ConstraintLayout clPbTrimming;
    public RecyclerView rvMusicCategory, rvMusicSubCategory;
    public AudioManager audioManager;
    public TextView tvSongName, subCatTittle;
    public ImageView ivPlayMusic;
    public TextView tvCurrentAudioTime, tvTotalAudioTime, tvStartAudio, tvEndAudio;
    public SwitchCompat loopMusic;
    public SeekBar sbplayAudio, sbMusicVolume;
    public RangeSlider slider;
    public ProgressBar pbTrimming;
    public MediaPlayer mediaPlayer;
    /**
     * The no-argument Handler binds to the thread constructing the activity, so progressUpdater
     * runs on the main thread and may touch views.
     */
    public Handler handler = new Handler();
    /**
     * Polls every 100 ms, turning the player position into whole seconds for the seek bar and time
     * label; a position of 12,750 ms shows as 12. On reaching endSecond it pauses and rewinds to
     * startSecond, so the preview stays inside the chosen range. It reposts itself unconditionally
     * and stops only when closeCutter or onClickDone remove it.
     */
    public Runnable progressUpdater = new Runnable() {
        public void run() {
            if (mediaPlayer != null) {
                try {
                    currentSecond = mediaPlayer.getCurrentPosition() / 1000;
                    sbplayAudio.setProgress(currentSecond);
                    tvCurrentAudioTime.setText(AppUtils.getInstance().formatDuration(currentSecond));
                    // With ten polls per second each whole second is sampled several times, so the
                    // exact equality test still sees endSecond.
                    if (currentSecond == endSecond) {
                        ivPlayMusic.setImageResource(R.mipmap.ic_play_arrow_black_24dp);
                        pausePlayback();
                        Log.e("minRangeSlider=", "" + startSecond);
                        sbplayAudio.setProgress(startSecond);
                        mediaPlayer.seekTo(startSecond * 1000);
                    }
                } catch (Exception ignore) {
                    Log.e("TRimAud_Excep=", "" + ignore.getMessage());
                }
            }
            handler.postDelayed(this, 100);
        }
    };
    /**
     * Whole seconds; openSong sets it to the full track length, and startSecond stays 0 until
     * changed.
     */
    public int endSecond;
    public int startSecond;
    public boolean isRecordedAudio = false;
    /**
     * True means the next play press must reset or create the player and prepare it again;
     * closeCutter and onClickDone set it back after releasing the player.
     */
    public boolean needsPrepare = true;
    public boolean isPlaying = false;
    public int currentSecond = 0;
    public String totalDurationText = "";
    /**
     * onClickDone compares these texts with "00:00" and totalDurationText to tell whether the user
     * kept the whole track.
     */
    public String rangeStartText = "00:00";
    public String rangeEndText = "";
    /**
     * Fraction from 0 to 1 passed to AudioProcessor; the mute and unmute buttons set it to exactly
     * 0 or 1.
     */
    public float volume = 1f;
    public String recordingPath = "";
    /**
     * Track length truncated to whole seconds from the metadata milliseconds.
     */
    public long durationSeconds = 0;
    public Dialog recordingDialog;
    /**
     * Entry i is copied to i.mp3 in onCreate, and loadIntroSongs lists the same number of paths by
     * the same index.
     */
    public final int[] introAudioIds = {R.raw.intro_audio_1001, R.raw.intro_audio_1002,
            R.raw.intro_audio_1003, R.raw.intro_audio_1004, R.raw.intro_audio_1005,
            R.raw.intro_audio_1006, R.raw.intro_audio_1007, R.raw.intro_audio_1008,
            R.raw.intro_audio_1009, R.raw.intro_audio_10010};

    /**
     * Shows the three categories as a two-column grid, so they take two rows.
     */
    public void initCategoryList() {
        categories = Arrays.asList(new LabeledValue("Record", R.drawable.anim_2),
                new LabeledValue("MyMusic", R.drawable.anim_15),
                new LabeledValue("Beats", R.drawable.music_beats));
        rvMusicCategory.setLayoutManager(new GridLayoutManager(this, 2));
        rvMusicCategory.setItemAnimator(new DefaultItemAnimator());
        MusicCategoryAdapter categoryAdapter = new MusicCategoryAdapter(this, categories, screenWidth, this);
        rvMusicCategory.setAdapter(categoryAdapter);
    }

    /**
     * Returns to the category panel from either other panel, and in my-music mode also stops the
     * list's preview player so it doesn't keep playing behind the categories.
     */
    public final void showCategories() {
        clMusicSubCategory.setVisibility(View.GONE);
        clMusicCutter.setVisibility(View.GONE);
        clMusicCategory.setVisibility(View.VISIBLE);
        if (isMyMusicMode) {
            // stop the song previewed from the list
            MediaPlayer adapterPlayer = songAdapter.player;
            if (adapterPlayer != null) {
                try {
                    songAdapter.isPlaying = false;
                    adapterPlayer.reset();
                    songAdapter.player.release();
                } catch (Exception e) {
                    Log.e("Exception", "" + e.getMessage());
                }
            }
        }
    }

    /**
     * Passing true builds a fresh recorder each time: microphone, 3GPP container, AMR-NB encoder.
     * The source must be set before the format and the encoder after it, and prepare must come
     * before start, as MediaRecorder requires. Passing false stops and releases the recorder and
     * drops the reference so the next start creates a new one.
     */
    public void toggleRecording(boolean start) {
        if (start) {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setAudioEncodingBitRate(16);
            recorder.setAudioSamplingRate(44100);

            recordingPath = AppUtils.getInstance().getAudioOutputPath(this);
            // "" is the value getAudioOutputPath uses to report too little free space.
            if (recordingPath.isEmpty()) {
                Toast.makeText(this, "Space is not enough in your device", Toast.LENGTH_SHORT).show();
            } else {
                recorder.setOutputFile(recordingPath);
                try {
                    recorder.prepare();
                    recorder.start();
                    isRecording = true;
                } catch (Exception e) {
                    Log.e("Exception=", "resetRecorder" + e.getMessage());
                }
            }
        } else {
            isRecording = false;
            recorder.stop();
            recorder.release();
            recorder = null;
        }
    }

    /**
     * Steps back one panel: from the cutter to the list via closeCutter, which also releases the
     * player; from the list to the categories; otherwise the activity closes.
     */
    @Override
    public void onBackPressed() {
        if (clMusicCutter.getVisibility() == View.VISIBLE) {
            closeCutter();
        } else if (clMusicSubCategory.getVisibility() == View.VISIBLE) {
            showCategories();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Handles three states: while playing it pauses; on the first press after a song is opened or
     * closed it prepares the player in the background and leaves playback to the listeners;
     * otherwise it resumes and restarts progress polling.
     */
    public void playPauseMusic() {
        if (isPlaying) {
            ivPlayMusic.setImageResource(R.mipmap.ic_play_arrow_black_24dp);
            pausePlayback();
        } else {
            ivPlayMusic.setImageResource(R.mipmap.ic_stop_black_24dp);
            if (needsPrepare) {
                // Cleared at once so a second tap during background preparation takes the resume
                // branch instead of preparing again.
                needsPrepare = false;
                try {
                    if (mediaPlayer != null) {
                        mediaPlayer.reset();
                    } else {
                        mediaPlayer = new MediaPlayer();
                    }
                    // songPath is a filesystem path, so it is wrapped as a file URI for
                    // setDataSource(Context, Uri).
                    Uri uri = Uri.parse("file:///" + songPath);
                    if (uri != null) {
                        mediaPlayer.setDataSource(this, uri);
                        mediaPlayer.prepareAsync();
                        if (mediaPlayer != null) {
                            mediaPlayer.setOnPreparedListener(new PlayerPreparedListener(this));
                            mediaPlayer.setOnCompletionListener(new PlayerCompletionListener(this));
                        }
                    }
                } catch (IOException e) {
                    Log.e("TrimAudExcp=", "" + e.getMessage());
                }
            } else {
                if (mediaPlayer != null) {
                    mediaPlayer.start();
                    isPlaying = true;
                    // Polling starts 100 ms after resuming; pausePlayback leaves it running, and
                    // the end-of-range check only acts while the position moves.
                    handler.postDelayed(progressUpdater, 100);
                }
            }
        }
    }

    /**
     * Opens a track in the cutter. It syncs the volume bar with the system music stream, creates a
     * new player and reads the duration with MediaMetadataRetriever. It then sizes the seek bar
     * and range slider to whole seconds and sets the range to the full track. For example, a
     * 95,400 ms file gives durationSeconds 95, 96 ticks with indexes 0 to 95, the range 0 to 95
     * and endSecond 95. The isRecordedAudio_ value decides which processing branch onClickDone
     * takes.
     */
    public void openSong(String songPath, String name, boolean isRecordedAudio_) {
        isRecordedAudio = isRecordedAudio_;
        MusicActivity.this.songPath = songPath;
        tvSongName.setText(name);
        clMusicCategory.setVisibility(View.GONE);
        clMusicSubCategory.setVisibility(View.GONE);
        clMusicCutter.setVisibility(View.VISIBLE);
        sbMusicVolume.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        sbMusicVolume.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        ivPlayMusic.setImageResource(R.mipmap.ic_play_arrow_black_24dp);
        mediaPlayer = new MediaPlayer();
        if (mediaPlayer != null)
            mediaPlayer.reset();
        try {
            mediaPlayer.setDataSource(this, Uri.parse("file:///" + this.songPath));
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            // A plain path is tried first; if that throws, songPath is read as a URI string
            // through the application context.
            try {
                retriever.setDataSource(this.songPath);
            } catch (Exception ignore) {
                Uri uri = Uri.parse(this.songPath);
                retriever.setDataSource(getApplication(), uri);
            }
            // Preparation runs in the background and does not delay the metadata read below.
            mediaPlayer.prepareAsync();
            // The metadata value is milliseconds as text, so integer division truncates it; a
            // missing value makes parseInt throw NumberFormatException, which the IOException
            // catch below does not handle.
            durationSeconds = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) / 1000;
            endSecond = ((int) durationSeconds);
            tvTotalAudioTime.setText(AppUtils.getInstance().formatDuration(durationSeconds));
            sbplayAudio.setMax((int) durationSeconds);
            mediaPlayer.seekTo(0);
            try {
                // One more tick than seconds so both second 0 and the last second are selectable
                // indexes.
                slider.setTickCount(((int) durationSeconds) + 1);
            } catch (Exception e) {
                Log.e("Exception=", "MusicAct setTickCount" + e.getMessage());
            }
            Log.e("setRange=", slider.getLeftIndex() + "," + slider.getRightIndex());
            slider.setRangeIndex(0, ((int) durationSeconds));
            rangeEndText = AppUtils.getInstance().formatDuration(durationSeconds);
            totalDurationText = AppUtils.getInstance().formatDuration(durationSeconds);
            tvStartAudio.setText("00:00 ");
            tvEndAudio.setText(totalDurationText);
        } catch (IOException e) {
            Log.e("TrimAudExcp=", "" + e.getMessage());
        }
        // These listeners are attached even after an IOException above, so the cutter controls
        // stay wired.
        slider.setRangeChangeListener(new RangeSliderListener(this));
        mediaPlayer.seekTo(0);
        sbplayAudio.setOnSeekBarChangeListener(new EmptySeekBarListener(this));
        sbMusicVolume.setOnSeekBarChangeListener(new VolumeSeekListener(this));
    }

    /**
     * Lists the device's MP3s. Without storage permission it asks with code 46, and
     * onRequestPermissionsResult calls this method again once the permission is granted.
     */
    public void openMyMusic() {
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE) != 0) {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, 46);
        } else {
            subCatTittle.setText("My Music");
            isMyMusicMode = true;
            clMusicCategory.setVisibility(View.GONE);
            clMusicCutter.setVisibility(View.GONE);
            clMusicSubCategory.setVisibility(View.VISIBLE);
            loadDeviceSongs();
            setupSongList();
        }
    }

    /**
     * Shows the same list panel filled with the copied intro tracks; reading the app's own copies
     * needs no permission check here.
     */
    public void openMyMusicList() {
        subCatTittle.setText("My Music");
        isMyMusicMode = true;
        clMusicCategory.setVisibility(View.GONE);
        clMusicCutter.setVisibility(View.GONE);
        clMusicSubCategory.setVisibility(View.VISIBLE);
        loadIntroSongs();
        setupSongList();
    }

    /**
     * Without microphone permission it asks with code 45, and onRequestPermissionsResult opens the
     * dialog once the permission is granted.
     */
    public void checkRecordPermission() {
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.RECORD_AUDIO) != 0) {
            requestPermissions(new String[]{android.Manifest.permission.RECORD_AUDIO}, 45);
        } else {
            showRecordingDialog();
        }
    }

    /**
     * Full-screen transparent dialog in which the record button starts and stops recording, a
     * ripple shows while recording, and done opens the finished file in the cutter as recorded
     * audio.
     */
    public void showRecordingDialog() {
        recordingDialog = new Dialog(this);
        recordingDialog.requestWindowFeature(1);
        recordingDialog.setContentView(R.layout.layout_audio_recording_dialog);
        // Not cancelable, so the only exits are the done and close buttons, and both leave the
        // recorder stopped.
        recordingDialog.setCancelable(false);

        Window window = recordingDialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        window.setAttributes(wlp);

        recordingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        recordingDialog.getWindow().setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);

        ImageView ivCloseRec = recordingDialog.findViewById(R.id.iv_close);
        ImageView ivDone = recordingDialog.findViewById(R.id.iv_done);
        RippleBackground ripple = recordingDialog.findViewById(R.id.content);
        ImageView ivRec = recordingDialog.findViewById(R.id.iv_record);
        ivRec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isRecording) {
                    if (ripple.isRippleAnimationRunning()) {
                        ripple.stopRippleAnimation();
                    }
                    toggleRecording(false);
                    // Done appears only after a stop, so openSong always receives a finished file
                    // rather than one still being written.
                    ivDone.setVisibility(View.VISIBLE);
                } else {
                    toggleRecording(true);
                    ripple.startRippleAnimation();
                    ivDone.setVisibility(View.GONE);
                }
            }
        });
        ivDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recordingDialog.dismiss();
                openSong(recordingPath, "Recorded Audio", true);
            }
        });

        ivCloseRec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recordingDialog.dismiss();
                // Stops an active recording on close; the file already written at recordingPath is
                // not removed here.
                if (isRecording) {
                    recorder.stop();
                    recorder.release();
                    recorder = null;
                    isRecording = false;
                }
            }
        });
        recordingDialog.show();
    }

    /**
     * Queries the media store for rows whose mime_type equals the type MimeTypeMap gives for
     * "mp3". Each row becomes a SavedTextItem with id, title, artist, album id, file path and
     * album key. A null cursor or an empty result leaves songs empty.
     */
    public void loadDeviceSongs() {
        songs.clear();
        Cursor musicCursor = getContentResolver().query(Media.EXTERNAL_CONTENT_URI, null,
                "mime_type=?",
                new String[]{MimeTypeMap.getSingleton().getMimeTypeFromExtension("mp3")}, null);

        if (musicCursor != null && musicCursor.moveToFirst()) {
            int titleColumn = musicCursor.getColumnIndex(Media.TITLE);
            int idColumn = musicCursor.getColumnIndex(Media._ID);
            int artistColumn = musicCursor.getColumnIndex(Media.ARTIST);
            int album_id = musicCursor.getColumnIndex(Media.ALBUM_ID);
            // Column index of Media.DATA, the file path that becomes the item's path.
            int album_name = musicCursor.getColumnIndex(Media.DATA);
            int album_key = musicCursor.getColumnIndex(Media.ALBUM_KEY);

            do {
                Log.println(Log.ASSERT, "rrrrrr9999", "" + musicCursor.getString(album_name));
                songs.add(new SavedTextItem(musicCursor.getLong(idColumn),
                        musicCursor.getString(titleColumn),
                        musicCursor.getString(artistColumn), musicCursor.getLong(album_id),
                        musicCursor.getString(album_name), musicCursor.getString(album_key)));
            }
            while (musicCursor.moveToNext());

        }
    }

    /**
     * Builds one entry per intro track, using the index as id and title and pointing at the i.mp3
     * files onCreate copies; the paths are listed whether or not those copies exist.
     */
    public void loadIntroSongs() {
        songs.clear();
        String path;
        for (int i = 0; i < introAudioIds.length; i++) {
            path = Environment.getExternalStorageDirectory() + "/PriyankaChopra/" + i + ".mp3";
            songs.add(new SavedTextItem(i, "" + i, "me",
                    i, path, "" + i));
        }
    }

    /**
     * Creates a new adapter each time, over the shared songs list that was just refilled.
     */
    public void setupSongList() {
        rvMusicSubCategory.setLayoutManager(new LinearLayoutManager(this, 1, false));
        rvMusicSubCategory.setItemAnimator(new DefaultItemAnimator());
        Log.e("songList=", "" + songs);
        songAdapter = new MusicAdapter(this, songs, screenWidth, screenHeight);
        rvMusicSubCategory.setAdapter(songAdapter);
    }

    /**
     * Leaves the cutter for the song list and tears down the preview: it releases the player,
     * stops polling and sets needsPrepare so the next play prepares a new player.
     */
    public final void closeCutter() {
        clMusicCategory.setVisibility(View.GONE);
        clMusicSubCategory.setVisibility(View.VISIBLE);
        clMusicCutter.setVisibility(View.GONE);
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(0);
            sbplayAudio.setProgress(0);
            mediaPlayer.reset();
            mediaPlayer.release();
        }
        // Nulled after release so the null checks in playPauseMusic and pausePlayback hold.
        mediaPlayer = null;
        handler.removeCallbacks(progressUpdater);
        needsPrepare = true;
    }

    /**
     * A pause on a player in the wrong state throws, for example one not yet prepared; the
     * exception is logged and isPlaying keeps its value.
     */
    public void pausePlayback() {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.pause();
                isPlaying = false;
            }
        } catch (Exception ignore) {
            Log.e("StopMusicExcp", "" + ignore.getMessage());
        }
    }

    /**
     * Copies a raw resource to a file in 1 KB chunks until read returns -1 at end of stream,
     * closing both streams in finally.
     */
    public final void copyRawResource(int audioId, String path) throws IOException {
        InputStream in = getResources().openRawResource(audioId);
        FileOutputStream out = new FileOutputStream(path);
        byte[] buff = new byte[1024];
        int read = 0;
        try {
            while ((read = in.read(buff)) > 0) {
                out.write(buff, 0, read);
            }
        } finally {
            in.close();
            out.close();
        }
    }

    /**
     * The container and the bar are toggled together so the overlay never shows without its
     * progress bar.
     */
    public void setTrimmingProgressVisible(boolean visible) {
        clPbTrimming.setVisibility(visible ? View.VISIBLE : View.GONE);
        pbTrimming.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Finishes with RESULT_OK and the produced file's path under the "path" extra for the calling
     * activity.
     */
    public void returnResult(String path) {
        Intent i = new Intent();
        i.putExtra("path", path);
        setResult(Activity.RESULT_OK, i);
        finish();
    }

    public void onClickBackSubCategory() {
        showCategories();
    }

    /**
     * Tears down the preview as closeCutter does, then picks the processing step. A picked song
     * whose range is still 00:00 to the full duration only has its volume adjusted; any other
     * range is trimmed. Recorded audio always goes through copyAndTrimAudio, whose last argument
     * is true only when the range was changed. For example, with totalDurationText "01:35" and a
     * range from "00:00" to "01:35", the range counts as full.
     */
    public void onClickDone() {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
        }
        mediaPlayer = null;
        handler.removeCallbacks(progressUpdater);
        needsPrepare = true;
        if (!isRecordedAudio) {
            Log.e("Here min_range=", "" + rangeStartText);
            Log.e("Here max_range=", "" + rangeEndText);
            Log.e("Here max_audio_dur=", "" + totalDurationText + "");
            // Both sides come from formatDuration, so matching texts mean the user kept the whole
            // track.
            if (rangeStartText.equalsIgnoreCase("00:00") && rangeEndText.equalsIgnoreCase(totalDurationText)) {
                Log.e("Here=", "MusicAct_setVolume");
                AudioProcessor.getInstance().adjustVolume(this, songPath, durationSeconds, volume);
            } else {
                Log.e("Here=", "MusicAct_trimAudio");
                AudioProcessor.getInstance().trimAudio(this, songPath, durationSeconds, rangeStartText, rangeEndText, volume);
            }
        } else {
            if (rangeStartText.equalsIgnoreCase("00:00") && rangeEndText.equalsIgnoreCase(totalDurationText)) {
                AudioProcessor.getInstance().copyAndTrimAudio(this, songPath, durationSeconds, rangeStartText, rangeEndText, volume, false);
            } else {
                AudioProcessor.getInstance().copyAndTrimAudio(this, songPath, durationSeconds, rangeStartText, rangeEndText, volume, true);
            }
        }
    }

    /**
     * Dispatches cutter buttons by view id; cancel behaves like back while the cutter is open.
     */
    public void onClickMusicCutterViews(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel_music_cutter:
                closeCutter();
                break;
            case R.id.iv_speaker_mute:
            case R.id.iv_speaker_unmute:
                // Mute takes the volume to 0, unmute to full, as a drag to either end would.
                int level = view.getId() == R.id.iv_speaker_mute ? 0 : sbMusicVolume.getMax();
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, level, 0);
                sbMusicVolume.setProgress(level);
                // If the maximum is 15, unmute gives 15 / 15 = 1.0 and mute gives 0 / 15 = 0.0.
                volume = level / (float) sbMusicVolume.getMax();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Goes on with what asked for the permission: 45 recording, 46 the device's music.
        if (grantResults.length > 0 && grantResults[0] == 0) {
            if (requestCode == 45) {
                showRecordingDialog();
            } else if (requestCode == 46) {
                openMyMusic();
            }
        }
    }

    /**
     * Finishes without calling setResult, so the caller receives the default RESULT_CANCELED.
     */
    public void onClickSkip() {
        finish();
    }

    /**
     * Copies the intro tracks on first run, styles the system bars, measures the screen and builds
     * the category grid; the measuring must come before initCategoryList, which passes screenWidth
     * to the adapter.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music);
        // copy the bundled intro tracks to external storage when the folder is first created
        String path = Environment.getExternalStorageDirectory() + "/PriyankaChopra";
        File folder = new File(path);
        boolean success;
        try {
            // mkdir returns true only when it creates the folder, so the copy runs once; a failed
            // single copy is printed and the loop goes on with the next track.
            success = folder.mkdir();
            if (success) {
                for (int i = 0; i < introAudioIds.length; i++) {
                    try {
                        String fileName = i + ".mp3";
                        String newPath = path + "/" + fileName;
                        copyRawResource(introAudioIds[i], newPath);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                System.out.println("Error, while Copying songs to SD Card!");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ButterKnife.bind(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.app_grey));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            this.getWindow().getDecorView().setSystemUiVisibility(View.INVISIBLE);
        }
        screenWidth = ViewHelper.getInstance().getDisplayDimension(this, "width");
        screenHeight = ViewHelper.getInstance().getDisplayDimension(this, "height");
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Starting player; openSong replaces it with a new one for each track.
        mediaPlayer = new MediaPlayer();
        initCategoryList();
    }
}
