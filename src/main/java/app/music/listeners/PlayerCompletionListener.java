/*
 * When the player finishes, stores it back on the MusicActivity and switches the play button to
 * the play-arrow icon. It leaves isPlaying and the progress updater untouched.
 */
package app.music.listeners;

import android.media.MediaPlayer;

import com.eldetix.selvolor.AppVideos.Activities.MusicActivity;
import com.eldetix.selvolor.R;

public class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {
    public final MusicActivity activity;

    @Override
    public void onCompletion(MediaPlayer mp) {
        activity.mediaPlayer = mp;
        activity.ivPlayMusic.setImageResource(R.mipmap.ic_play_arrow_black_24dp);
    }

    public PlayerCompletionListener(MusicActivity activity) {
        this.activity = activity;
    }
}
