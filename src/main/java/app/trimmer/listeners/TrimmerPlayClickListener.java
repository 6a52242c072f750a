/*
 * Sends every click, from whatever view it is set on, into the trimmer's save handling. The
 * clicked view is not used.
 */
package app.trimmer.listeners;

import android.view.View;

import life.knowledge4.videotrimmer.K4LVideoTrimmer;

public class TrimmerPlayClickListener implements View.OnClickListener {

    public final K4LVideoTrimmer trimmer;

    public TrimmerPlayClickListener(K4LVideoTrimmer trimmer) {
        this.trimmer = trimmer;
    }

    @Override
    public void onClick(View v) {
        // Forwards the save button click to the trimmer.
        trimmer.onSaveClicked();
    }
}
