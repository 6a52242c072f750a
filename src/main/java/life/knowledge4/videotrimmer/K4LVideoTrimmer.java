/*
 * Trimming view around a VideoView. onVideoPrepared sets the first range, the range thumbs and
 * seek bar adjust startPosition and endPosition in milliseconds, and onSaveClicked builds an
 * ffmpeg command from them. The listener objects created in the constructor each receive this
 * view. Playback runs a 100 ms poll under PROGRESS_TASK that feeds positionListeners; stopPlayback
 * cancels it, and onVideoCompleted and onProgress at the range end also rewind to the range start.
 * resetPosition decides whether the next play starts at the range start or where the seek bar left
 * it.
 */
package life.knowledge4.videotrimmer;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.format.Formatter;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.eldetix.selvolor.R;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.media.util.TimeFormatter;
import app.trimmer.callbacks.PositionListener;
import app.trimmer.callbacks.TrimCallback;
import app.trimmer.callbacks.VideoPreparedListener;
import app.trimmer.ffmpeg.ScaleVideoTask;
import app.trimmer.ffmpeg.TaskScheduler;
import app.trimmer.listeners.TrimmerClickListener;
import app.trimmer.listeners.TrimmerCompletionListener;
import app.trimmer.listeners.TrimmerErrorListener;
import app.trimmer.listeners.TrimmerPlayClickListener;
import app.trimmer.listeners.TrimmerPreparedListener;
import app.trimmer.listeners.TrimmerRangeListener;
import app.trimmer.listeners.TrimmerSeekBarListener;
import app.trimmer.listeners.TrimmerSeekListener;
import app.trimmer.listeners.TrimmerTapListener;
import app.trimmer.listeners.TrimmerTouchListener;
import app.trimmer.listeners.UnsupportedDialog;
import life.knowledge4.videotrimmer.view.RangeSeekBarView;

/**
 * Plays a video and lets the user pick a range of at most maxDuration with the range bar. Save
 * cuts that range with ffmpeg into the cache folder (ScaleVideoTask then brings it to a standard
 * size) and hands the result to trimCallback; cancel tells trimCallback onPlaybackCompleted.
 */
public class K4LVideoTrimmer extends FrameLayout {
    /**
     * TaskScheduler key of the playback position poll.
     */
    public static final String PROGRESS_TASK = "k4l_video_progress";

    public VideoView videoView;
    public ImageView playView;
    public SeekBar seekBar;
    public RangeSeekBarView rangeSeekBar;
    public TextView rangeView;
    public TextView infoView;
    public Uri src;
    public String cachePath;
    /**
     * Times in milliseconds.
     */
    public int maxDuration;
    /**
     * Zero until onVideoPrepared reads it from the video.
     */
    public int duration;
    public int startPosition;
    public int endPosition;
    /**
     * Set when playback stopped at the range end, so the next play starts at the range start.
     */
    public boolean resetPosition = true;
    public TrimCallback trimCallback;
    public VideoPreparedListener videoListener;
    /**
     * Each listener receives every poll result; the constructor adds a TrimmerSeekListener.
     */
    public final List<PositionListener> positionListeners = new ArrayList<>();
    public final Runnable progressTick = new Runnable() {
        @Override
        public void run() {
            int position = videoView.getCurrentPosition();
            for (PositionListener listener : positionListeners) {
                // Percent of the whole video, or 0 while duration is unknown; position 1500 of
                // 6000 gives 25.
                listener.onSeek(position, 0, duration == 0 ? 0 : position * 100f / duration);
            }
            // Reposts only while playing, so the poll ends by itself after a pause or completion.
            if (videoView.isPlaying()) {
                TaskScheduler.post(PROGRESS_TASK, this, 100);
            }
        }
    };

    public K4LVideoTrimmer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with attach true makes this view the parent, so the findViewById calls below
        // find the children.
        LayoutInflater.from(context).inflate(R.layout.layout_video_trimmer, this, true);
        videoView = findViewById(R.id.vv_trim_video);
        playView = findViewById(R.id.iv_trim_play);
        seekBar = findViewById(R.id.sb_trim_position);
        rangeSeekBar = findViewById(R.id.rsb_trim_range);
        rangeView = findViewById(R.id.tv_trim_range);
        infoView = findViewById(R.id.tv_trim_info);

        positionListeners.add(new TrimmerSeekListener(this));
        rangeSeekBar.addRangeChangeListener(new TrimmerRangeListener(this));
        seekBar.setOnSeekBarChangeListener(new TrimmerSeekBarListener(this));
        videoView.setOnTouchListener(new TrimmerTouchListener(this, new GestureDetector(context, new TrimmerTapListener(this))));
        videoView.setOnPreparedListener(new TrimmerPreparedListener(this));
        videoView.setOnCompletionListener(new TrimmerCompletionListener(this));
        videoView.setOnErrorListener(new TrimmerErrorListener(this));
        findViewById(R.id.tv_trim_cancel).setOnClickListener(new TrimmerClickListener(this));
        findViewById(R.id.tv_trim_save).setOnClickListener(new TrimmerPlayClickListener(this));
        try {
            // If the device does not support ffmpeg, the exception is only logged and construction
            // goes on.
            FFmpeg.getInstance(context).loadBinary(new UnsupportedDialog(this));
        } catch (FFmpegNotSupportedException e) {
            Log.e("K4LVideoTrimmer", "" + e.getMessage());
        }
    }

    public void setMaxDuration(int seconds) {
        // Seconds to milliseconds: 30 gives 30000. Zero or less leaves the range unlimited, since
        // every limit check tests maxDuration > 0.
        maxDuration = seconds * 1000;
    }

    public void setOnTrimVideoListener(TrimCallback callback) {
        trimCallback = callback;
    }

    public void setOnK4LVideoListener(VideoPreparedListener listener) {
        videoListener = listener;
    }

    public void setCachePath(String cachePath) {
        this.cachePath = cachePath;
    }

    public void setVideoURI(Uri uri) {
        src = uri;
        videoView.setVideoURI(uri);
        videoView.requestFocus();
        // The size shown is that of the file at the URI's path, formatted for the current locale.
        infoView.setText(Formatter.formatShortFileSize(getContext(), new File(uri.getPath()).length()));
    }

    public void setVideoInformationVisibility(boolean visible) {
        infoView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Stops the position poll; the screen calls it when it closes.
     */
    public void destroy() {
        TaskScheduler.cancel(PROGRESS_TASK);
    }

    /**
     * The video is ready: the range starts as its first maxDuration (all of it when shorter).
     */
    public void onVideoPrepared(MediaPlayer mp) {
        duration = videoView.getDuration();
        seekBar.setMax(duration);
        startPosition = 0;
        // Example: a 90000 ms video with maxDuration 30000 gets end 30000 and the right thumb at
        // 33.33 percent. With no limit, the end is 90000 and the thumb is at 100.
        endPosition = maxDuration > 0 ? Math.min(duration, maxDuration) : duration;
        rangeSeekBar.setThumbValue(0, 0);
        // A zero duration puts the thumb at 100 instead of dividing by zero.
        rangeSeekBar.setThumbValue(1, duration == 0 ? 100 : endPosition * 100f / duration);
        showRange();
        if (videoListener != null) {
            videoListener.onVideoPrepared();
        }
    }

    public void onVideoCompleted() {
        stopPlayback();
        // Rewinds to the range start and marks resetPosition, so the next tap also starts there.
        videoView.seekTo(startPosition);
        resetPosition = true;
    }

    /**
     * Cuts the range: -ss before -i seeks the input, -t keeps the range's length.
     */
    public void onSaveClicked() {
        stopPlayback();
        String srcPath = src.getPath();
        // The millisecond timestamp gives each save its own file in cachePath, and -y lets ffmpeg
        // overwrite if the name exists.
        String dstPath = cachePath + "/trimmed_" + System.currentTimeMillis() + ".mp4";
        // Milliseconds become seconds: start 12500 and end 42500 give -ss 12.5 and -t 30.0.
        // -preset ultrafast and -crf 24 are encoder speed and quality settings.
        String[] command = {"-y", "-ss", String.valueOf(startPosition / 1000f), "-i", srcPath,
                "-t", String.valueOf((endPosition - startPosition) / 1000f),
                "-preset", "ultrafast", "-crf", "24", dstPath};
        if (trimCallback != null) {
            // onProcessing comes before execute, so when ffmpeg is already busy the callback sees
            // onProcessing followed by onError.
            trimCallback.onProcessing();
        }
        try {
            FFmpeg.getInstance(getContext()).execute(command, new ScaleVideoTask(trimCallback, dstPath, getContext(), endPosition - startPosition, cachePath, command, new File(srcPath)));
        } catch (FFmpegCommandAlreadyRunningException e) {
            if (trimCallback != null) {
                trimCallback.onError(e.getMessage());
            }
        }
    }

    public void onCancelClicked() {
        // VideoView.stopPlayback ends playback and releases the player, unlike the pause in this
        // class's stopPlayback.
        videoView.stopPlayback();
        if (trimCallback != null) {
            trimCallback.onPlaybackCompleted();
        }
    }

    /**
     * A tap on the video plays or pauses it.
     */
    public void onVideoTapped() {
        if (videoView.isPlaying()) {
            stopPlayback();
            return;
        }
        // After the range end, a completion or a thumb release, play restarts at the range start.
        // After a seek-bar drag, it continues from the dragged position.
        if (resetPosition) {
            resetPosition = false;
            videoView.seekTo(startPosition);
        }
        playView.setVisibility(View.GONE);
        videoView.start();
        // The first poll runs 100 ms after start and then reposts itself while playing.
        TaskScheduler.post(PROGRESS_TASK, progressTick, 100);
    }

    /**
     * A range thumb moved to value (percent): the start is shown, and the other thumb follows when
     * the range would grow past maxDuration.
     */
    public void onThumbMoved(int thumb, float value) {
        // Example with duration 90000, maxDuration 30000 and start 0: the right thumb at 60
        // percent gives end 54000. That range exceeds the limit, so start becomes 24000 and the
        // left thumb moves to 26.67 percent.
        int position = (int) (duration * value / 100);
        if (thumb == 0) {
            startPosition = position;
            if (maxDuration > 0 && endPosition - startPosition > maxDuration) {
                endPosition = startPosition + maxDuration;
                rangeSeekBar.setThumbValue(1, endPosition * 100f / duration);
            }
        } else {
            endPosition = position;
            if (maxDuration > 0 && endPosition - startPosition > maxDuration) {
                startPosition = endPosition - maxDuration;
                rangeSeekBar.setThumbValue(0, startPosition * 100f / duration);
            }
        }
        // The preview and seek bar show the range start even when the end thumb moved.
        videoView.seekTo(startPosition);
        seekBar.setProgress(startPosition);
        showRange();
    }

    public void onThumbsReleased() {
        stopPlayback();
        // The next play starts from the range start, whatever positions the drag passed through.
        resetPosition = true;
    }

    /**
     * Keeps a dragged position inside the range.
     */
    public void onSeekBarChanged(int progress, boolean fromUser) {
        // Only user drags are clamped; the setProgress here reports fromUser false, so it does not
        // come back through this check. Example: with range 18000 to 48000, a drag to 50000 is set
        // back to 48000.
        if (fromUser && (progress < startPosition || progress > endPosition)) {
            seekBar.setProgress(Math.max(startPosition, Math.min(endPosition, progress)));
        }
    }

    public void onSeekStart() {
        stopPlayback();
    }

    public void onSeekStop(SeekBar bar) {
        // The video jumps to the dragged point only when the drag ends, not on each change.
        videoView.seekTo(bar.getProgress());
        // Clearing resetPosition makes the next play continue from the dragged point instead of
        // the range start.
        resetPosition = false;
    }

    /**
     * Playback position from the poll: it stops at the range end.
     */
    public void onProgress(int time) {
        // At or past the end, playback stops and the video and seek bar go back to the start,
        // ready to replay the range.
        if (time >= endPosition) {
            stopPlayback();
            videoView.seekTo(startPosition);
            seekBar.setProgress(startPosition);
            resetPosition = true;
        } else {
            seekBar.setProgress(time);
        }
    }

    public void stopPlayback() {
        videoView.pause();
        playView.setVisibility(View.VISIBLE);
        // Cancelling the poll keeps it from reposting while paused; the next play schedules it
        // anew.
        TaskScheduler.cancel(PROGRESS_TASK);
    }

    public void showRange() {
        rangeView.setText(TimeFormatter.formatDuration(startPosition) + " - " + TimeFormatter.formatDuration(endPosition));
    }
}
