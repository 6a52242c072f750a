/*
 * Relays the SeekBar's three events to the trimmer. Each progress change goes with its fromUser
 * flag, then the start of a drag, and then its end with the SeekBar itself passed along. Calls
 * arrive in that start, change and stop order during a user drag.
 */
package app.trimmer.listeners;

import android.widget.SeekBar;

import life.knowledge4.videotrimmer.K4LVideoTrimmer;

// Setting progress listener for video trimmer media seek bar
public class TrimmerSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final K4LVideoTrimmer trimmer;

    public TrimmerSeekBarListener(K4LVideoTrimmer trimmer) {
        this.trimmer = trimmer;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        trimmer.onSeekBarChanged(progress, fromUser);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        trimmer.onSeekStart();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        trimmer.onSeekStop(seekBar);
    }
}
