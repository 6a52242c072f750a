/*
 * A seek bar listener whose three callbacks are all empty. The MusicActivity given to the
 * constructor is not kept, so changes on a bar using this listener have no effect here.
 */
package app.music.listeners;

import android.widget.SeekBar;

import com.eldetix.selvolor.AppVideos.Activities.MusicActivity;

public class EmptySeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public EmptySeekBarListener(MusicActivity activity) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
