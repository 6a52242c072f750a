/*
 * Once asynchronous preparation finishes, marks the adapter as playing, starts playback and stores
 * the track length in milliseconds as the adapter's duration.
 */
package app.music.ui;

import android.media.MediaPlayer;

public class MusicPreparedListener implements MediaPlayer.OnPreparedListener {
    public final MusicAdapter adapter;

    @Override
    public void onPrepared(MediaPlayer mp) {
        adapter.isPlaying = true;
        mp.start();
        adapter.duration = mp.getDuration();
    }

    public MusicPreparedListener(MusicAdapter adapter) {
        this.adapter = adapter;
    }
}
