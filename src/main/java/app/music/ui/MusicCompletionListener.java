/*
 * When a track ends, clears the adapter's playing flag and position and resets the player so it
 * can take a new source. It then sets the finished row's edited flag and index to 0 and redraws
 * every row. The row position is fixed when play creates the listener.
 */
package app.music.ui;

import android.media.MediaPlayer;

public class MusicCompletionListener implements MediaPlayer.OnCompletionListener {
    public final int position;
    public final MusicAdapter adapter;

    @Override
    public void onCompletion(MediaPlayer mp) {
        adapter.isPlaying = false;
        adapter.playPosition = 0;
        mp.reset();
        adapter.items.get(position).edited = true;
        adapter.items.get(position).setIndex(0);
        adapter.notifyDataSetChanged();
    }

    public MusicCompletionListener(MusicAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
