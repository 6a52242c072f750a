package app.trimmer.listeners;

import android.media.MediaPlayer;

import app.trimmer.callbacks.TrimCallback;
import life.knowledge4.videotrimmer.K4LVideoTrimmer;

/*
   when you call .setOnErrorListener() on a MediaPlayer object,
  <p>onError() method will be triggered if something went wrong with your MediaPlayer,
  for example it failed to buffer, or timeout..... more with different code stand for different situation
 */
public class TrimmerErrorListener implements MediaPlayer.OnErrorListener {

    public final K4LVideoTrimmer trimmer;

    public TrimmerErrorListener(K4LVideoTrimmer trimmer) {
        this.trimmer = trimmer;
    }

    @Override
    public boolean onError(final MediaPlayer mediaPlayer, final int type, final int extra) {
        // The callback may be null, and then the error is not reported.
        final TrimCallback callback = trimmer.trimCallback;

        if (callback != null)
            callback.onError("Something went wrong reason : " + type);

        // Returning false makes MediaPlayer go on to call its completion listener.
        return false;
    }

}
