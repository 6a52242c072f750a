package app.trimmer.listeners;

import android.util.Log;

import d.g.a.a.h;
import life.knowledge4.videotrimmer.K4LVideoTrimmer;

public class UnsupportedDialog extends h {
    @Override
    public void b() {
        // Only logs when b() runs.
        Log.e("UnsupportedExcDialog", "YES");
    }

    /**
     * The trimmer argument is not kept.
     */
    public UnsupportedDialog(final K4LVideoTrimmer trimmer) {
    }

}
