/*
 * Turns user drags on the volume bar into the device's music-stream volume and into the activity's
 * volume fraction. Progress changes made by code are ignored, and the tracking callbacks are
 * empty.
 */
package app.music.listeners;

import android.media.AudioManager;
import android.widget.SeekBar;

import com.eldetix.selvolor.AppVideos.Activities.MusicActivity;

public class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final MusicActivity activity;

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            // progress is used directly as the stream volume index, so the bar's max should match
            // the stream's maximum. Flags 0 shows no system volume panel.
            activity.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
            seekBar.setProgress(progress);
            // The share of the bar: full gives 1 (volume unchanged), half gives 0.5.
            activity.volume = progress / (float) seekBar.getMax();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    public VolumeSeekListener(MusicActivity activity) {
        this.activity = activity;
    }
}
