/*
 * Holds the trimmer it was built with and turns every click on its view into the trimmer's cancel
 * handling. Which view was clicked is ignored.
 */
package app.trimmer.listeners;

import android.view.View;

import life.knowledge4.videotrimmer.K4LVideoTrimmer;

public class TrimmerClickListener implements View.OnClickListener {

    public final K4LVideoTrimmer trimmer;

    public TrimmerClickListener(K4LVideoTrimmer trimmer) {
        this.trimmer = trimmer;
    }

    @Override
    public void onClick(final View view) {
        // Forwards the cancel button's click to the trimmer.
        trimmer.onCancelClicked();
    }

}
