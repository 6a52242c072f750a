/*
 * Once asynchronous preparation finishes, marks the MusicActivity as playing, stores and starts
 * the player, and schedules the activity's progressUpdater on its handler after 100 ms, so
 * progress updates begin with playback.
 */
package app.music.listeners;

import android.media.MediaPlayer;

import com.eldetix.selvolor.AppVideos.Activities.MusicActivity;

public class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {
    public final MusicActivity activity;

    @Override
    public void onPrepared(MediaPlayer mediaplayer) {
        activity.isPlaying = true;
        activity.mediaPlayer = mediaplayer;
        activity.mediaPlayer.start();
        activity.handler.postDelayed(activity.progressUpdater, 100);
    }

    public PlayerPreparedListener(MusicActivity activity) {
        this.activity = activity;
    }
}
