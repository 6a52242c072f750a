/*
 * Callbacks that report a result Uri, an error message, playback completion or processing.
 */
package app.trimmer.callbacks;

import android.net.Uri;

public interface TrimCallback {
    void onTrimmed(Uri uri);

    void onError(String message);

    void onPlaybackCompleted();
    void onProcessing();
}
