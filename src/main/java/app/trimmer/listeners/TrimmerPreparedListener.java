/*
 * Passes the prepared MediaPlayer straight to the trimmer's onVideoPrepared, so the trimmer
 * receives the player instance once it is prepared.
 */
package app.trimmer.listeners;

import android.media.MediaPlayer;

import life.knowledge4.videotrimmer.K4LVideoTrimmer;

public class TrimmerPreparedListener implements MediaPlayer.OnPreparedListener {

    public final K4LVideoTrimmer trimmer;

    public TrimmerPreparedListener(K4LVideoTrimmer trimmer) {
        this.trimmer = trimmer;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        trimmer.onVideoPrepared(mp);
    }
}
