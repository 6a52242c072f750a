/*
 * Handler for loading the FFmpeg binary whose only effect is a log line when loading fails. The
 * trimmer passed to it is not kept.
 */
package app.trimmer.listeners;

import android.util.Log;

import com.github.hiteshsondhi88.libffmpeg.LoadBinaryResponseHandler;
import life.knowledge4.videotrimmer.K4LVideoTrimmer;

public class UnsupportedDialog extends LoadBinaryResponseHandler {
    @Override
    public void onFailure() {
        // Only logs when onFailure() runs.
        Log.e("UnsupportedExcDialog", "YES");
    }

    public UnsupportedDialog(final K4LVideoTrimmer trimmer) {
    }

}
