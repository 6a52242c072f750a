/*
 * Passes each end-of-playback event to the trimmer's onVideoCompleted. The MediaPlayer argument is
 * ignored, and the trimmer is fixed at construction.
 */
package app.trimmer.listeners;

import android.media.MediaPlayer;

import life.knowledge4.videotrimmer.K4LVideoTrimmer;

// Setting Callback for Media player after completion/finish of media
public class TrimmerCompletionListener implements MediaPlayer.OnCompletionListener {

    public final K4LVideoTrimmer trimmer;

    public TrimmerCompletionListener(K4LVideoTrimmer trimmer) {
        this.trimmer = trimmer;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        trimmer.onVideoCompleted();
    }
}
